#!/bin/sh
# Run by Maven (generate-sources) after dependency:copy-dependencies put the AARs in target/aar.
set -e
cd "$(dirname "$0")"; B=$PWD; T=$B/target
S=""; P=""
mkdir -p $T/classes $T/r $T/test-classes/com/android/tools
for f in $T/aar/*.aar; do
  d=${f%.aar}; rm -rf $d; mkdir $d; (cd $d && jar xf $f)
  (cd $T/classes && jar xf $d/classes.jar && rm -rf META-INF)         # AAR classes onto the class path
  if [ -n "$(ls $d/res 2>/dev/null)" ]; then                          # library with resources: needs its own R
    S="$S -S $d/res"
    P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -J $T/r -F $T/resources.apk
javac -nowarn -d $T/classes $(find $T/r -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=money.point.promo\n' \
  $B/src/main/AndroidManifest.xml $T/resources.apk > $T/test-classes/com/android/tools/test_config.properties
# hosts file for -Djdk.net.hosts.file, self-signed cert for server.example + trust store
printf "127.0.0.1 localhost server.example backend.example\n" > $T/hosts
rm -f $T/server.p12 $T/trust.p12 $T/server.crt
keytool -genkeypair -alias server -keyalg RSA -dname CN=server.example -ext SAN=dns:server.example,dns:backend.example -validity 3650 \
  -keystore $T/server.p12 -storepass changeit 2>/dev/null
keytool -exportcert -alias server -keystore $T/server.p12 -storepass changeit -file $T/server.crt 2>/dev/null
keytool -importcert -noprompt -alias server -file $T/server.crt -keystore $T/trust.p12 -storepass changeit 2>/dev/null
