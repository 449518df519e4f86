#!/bin/sh
# Starts the game-server stand-in (stubs/java/stubs/GameServer.java) on 127.0.0.1:19128 and the
# game in MicroEmulator: the window by default (under xvfb-run when there is no display), or no
# window with --headless.
set -e
cd "$(dirname "$0")/.."
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"
java -cp "$CP" stubs.GameServer stubs/server-data.txt &
SERVER=$!
trap 'kill $SERVER' EXIT INT TERM
sleep 1
if [ "$1" = "--headless" ]; then
    java -cp "$CP" org.microemu.app.Headless --rms file --appclassloader system game.GameMidlet
else
    RUN=""
    if [ -z "$DISPLAY" ]; then RUN="xvfb-run -a"; fi
    $RUN java -cp "$CP" org.microemu.app.Main --device org/microemu/device/resizable/device.xml \
        --appclassloader system game.GameMidlet
fi
