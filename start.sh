#!/usr/bin/env bash
# The start command: runs the app in its host (Robolectric) with the hospital server replacement and a local
# MQTT broker (Debian's mosquitto), prints each screen shown and writes its picture to target/start/.
set -euo pipefail
cd "$(dirname "$0")"
command -v mosquitto >/dev/null || { apt-get update -qq; DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mosquitto; }
port=${MQTT_PORT:-18830}
mosquitto -p "$port" > target-mosquitto.log 2>&1 &
broker=$!
trap 'kill $broker; rm -f target-mosquitto.log' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.args="-Dhospital.mqttUrl=tcp://127.0.0.1:$port"
