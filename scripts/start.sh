#!/usr/bin/env bash
# Starts the API stand-in on 127.0.0.1 and the app under Robolectric's host, then writes what the
# screen shows to a PNG. Usage: bash scripts/start.sh [--token TOKEN] [--out FILE.png]
set -euo pipefail
cd "$(dirname "$0")/.."
token="" out=target/app.png
while [ $# -gt 0 ]; do
    case $1 in
        --token) token=$2; shift 2 ;;
        --out) out=$2; shift 2 ;;
        *) echo "usage: bash scripts/start.sh [--token TOKEN] [--out FILE.png]" >&2; exit 2 ;;
    esac
done
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test.classpath
java -Drobolectric.usePreinstrumentedJars=false -Dmodrinth.token="$token" -Dmodrinth.screenshot="$out" \
    -cp "target/test-classes:target/classes:$(cat target/test.classpath)" icu.thesauna.modrinthmobile.AppLauncherKt
