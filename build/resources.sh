#!/usr/bin/env bash
# Unpacks the AARs: their classes go beside ours, their resources into one table made by aapt with R.
set -euo pipefail
t=${1:-target}; res=(-S src/main/res); pkgs=()
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*' >/dev/null 2>&1
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ --custom-package app.resource --extra-packages "$extra"
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(realpath $t)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=app.resource
P
# TLS key of the stand-in servers on 127.0.0.1; the test JVM trusts this file (surefire argLine).
[ -f $t/standins.p12 ] || keytool -genkeypair -alias standins -keyalg RSA -keysize 2048 -validity 3650 -dname CN=127.0.0.1 \
  -ext SAN=ip:127.0.0.1,dns:localhost -keystore $t/standins.p12 -storetype PKCS12 -storepass changeit -keypass changeit -noprompt 2>/dev/null
