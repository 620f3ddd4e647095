#!/bin/sh
# Stand-in for the phone: builds the app and starts stubs.Phone (see there) with standard input.
# sh stubs/phone.sh [activity class, org.ng.android.tgdl.SplashScreenActivity by default]
cd "$(dirname "$0")/.." || exit 1
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath </dev/null || exit 1
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/classpath)" stubs.Phone "$@"
