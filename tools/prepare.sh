#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar,
# runs aapt over the app's and the AARs' resources (R.java for every package whose classes use
# one, and the resource package Robolectric reads), writes BuildConfig and Robolectric's
# test_config.properties, makes the server stand-in's TLS key, and builds the native stand-ins of
# stubs/native.
set -euo pipefail
target=${1:-target}
base=$(pwd)
mkdir -p "$target/aar-x" "$target/classes" "$target/test-classes/com/android/tools" \
         "$target/generated-sources/r/com/welralor/yunshopphone" "$target/native"

resdirs=()
for aar in "${AAR_DIR:-$target/aar}"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-x/$name"
  case "$name" in androidx.test.*) classes="$target/test-classes" ;; *) classes="$target/classes" ;; esac
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    touch "$dir/.done"
  fi
  case "$name" in androidx.test.*) ;; *) [ -d "$dir/res" ] && resdirs+=(-S "$dir/res") ;; esac
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${resdirs[@]}" "${assets[@]}" \
  --extra-packages android.support.compat:android.support.coordinatorlayout:android.support.design:android.support.transition:android.support.v7.appcompat:android.support.v7.cardview:android.support.v7.gridlayout:android.support.v7.recyclerview:com.orangegangsters.github.swipyrefreshlayout.library \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"

cat > "$target/generated-sources/r/com/welralor/yunshopphone/BuildConfig.java" <<JAVA
package com.welralor.yunshopphone;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.welralor.yunshopphone";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
JAVA

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=com.welralor.yunshopphone
PROPS

# The server stand-in's TLS key for api.example (stubs/server), and a trust store with its
# certificate for the JVM that runs the app (javax.net.ssl.trustStore in the pom's argLine).
if [ ! -f "$target/tls/trust.p12" ]; then
  mkdir -p "$target/tls"
  rm -f "$target/tls/"*
  keytool -genkeypair -alias api.example -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.example \
    -ext SAN=dns:api.example -storetype PKCS12 -keystore "$target/tls/server.p12" -storepass stubpass
  keytool -exportcert -alias api.example -keystore "$target/tls/server.p12" -storepass stubpass -file "$target/tls/server.cer"
  keytool -importcert -noprompt -alias api.example -file "$target/tls/server.cer" \
    -storetype PKCS12 -keystore "$target/tls/trust.p12" -storepass stubpass
fi

# Native stand-ins (stubs/native/*.c): one shared library each, for java.library.path.
if compgen -G "stubs/native/*.c" >/dev/null; then
  jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  for c in stubs/native/*.c; do
    gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$target/native/lib$(basename "$c" .c).so" "$c"
  done
fi
