#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs that maven-dependency-plugin
# copied to target/aars, puts their classes on the class path, compiles the app's resources with
# theirs through Debian's aapt (R for com.braritor and for each library package) and tells
# Robolectric where the resource apk and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in $T/aars/*.aar; do
  d=${aar%.aar}
  [ -d "$d" ] || unzip -q -o "$aar" -d "$d"
  case $(basename "$d") in androidx.test*) out=$T/test-libs ;; *) out=$T/classes ;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  [ "$out" = $T/classes ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.braritor
PROPS

# The quiz API replacement's https certificate (stubs/api), for the names in stubs/hosts; the app's
# JVM trusts it through javax.net.ssl.trustStore (see the pom).
mkdir -p $T/api
if [ ! -f $T/api/truststore.p12 ]; then
  keytool -genkeypair -alias api -keyalg RSA -keysize 2048 -validity 3650 -dname CN=quizapi.example \
    -ext SAN=dns:quizapi.example,dns:quizapp.example,dns:api.example \
    -keystore $T/api/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias api -keystore $T/api/server.p12 -storepass changeit -file $T/api/api.cer >/dev/null 2>&1
  keytool -importcert -noprompt -alias api -file $T/api/api.cer \
    -keystore $T/api/truststore.p12 -storetype PKCS12 -storepass changeit >/dev/null 2>&1
fi
