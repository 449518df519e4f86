/*
 * Toggles auto play for the held AutoPlay, but only when GameMap.mapId is not 0, 201, 70 or 80. On
 * those four maps it shows a message instead.
 */
package unnamed;

final class AutoToggleTask implements Action {
    private AutoPlay autoPlay;

    AutoToggleTask(AutoPlay autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final void run() {
        if (GameMap.mapId != 0 && GameMap.mapId != 201 && GameMap.mapId != 70 
            && GameMap.mapId != 80) {

            AutoPlay.toggle(this.autoPlay);
        } else {
            Game.showMessage("Không thể bật auto ở đây.");
        }
    }

}
