#!/usr/bin/env bash
# The start command: runs the app in its host (Robolectric) with the hospital server replacement and a local
# MQTT broker (Debian's mosquitto), prints each screen shown and writes its picture to target/start/.
set -euo pipefail
cd "$(dirname "$0")"
command -v mosquitto >/dev/null || { apt-get update -qq; DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mosquitto; }
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
