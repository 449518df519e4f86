package unnamed;

/**
 * Client settings. The server address comes from the app property or system property
 * "server.host" / "server.port", and defaults to this machine.
 */
public class Settings {
    public static boolean hideMounts = false;

    public static String get(String name, String fallback) {
        String value = null;
        try {
            if (game.GameMidlet.instance != null)
                value = game.GameMidlet.instance.getAppProperty(name);
        } catch (Exception ex) {
        }
        if (value == null)
            value = System.getProperty(name);
        return value == null ? fallback : value;
    }

    public static String serverAddress() {
        return "socket://" + get("server.host", "127.0.0.1") + ":" + get("server.port", "19128");
    }
}
