#!/bin/sh
# Builds the app with Capacitor's Android library and runs its test under Robolectric.
set -e
B=target C=node_modules/@capacitor/android/capacitor/src/main
rm -rf $B; mkdir -p $B/gen $B/classes $B/aar
npm ci
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -cachepath $B/cp >/dev/null
aapt2 compile --dir $C/res -o $B/cap.zip
aapt2 compile --dir src/main/res -o $B/app.zip
CP= R="-R $B/cap.zip" P=com.getcapacitor.android
for f in $(tr : ' ' < $B/cp); do
  case $f in
  *.aar) d=$B/aar/$(basename $f .aar); unzip -qo $f -d $d; CP=$CP:$d/classes.jar
    P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
    [ ! -d $d/res ] || { aapt2 compile --dir $d/res -o $d.zip; R="$R -R $d.zip"; } ;;
  *android-all*) A=$f; CP=$CP:$f ;;
  *) CP=$CP:$f ;;
  esac
done
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml $R -R $B/app.zip \
  -A src/main/assets -A $C/assets -I $A --java $B/gen --extra-packages $P -o $B/app.apk
rm $B/gen/ir/welnora/abjad/R.java
javac -nowarn -d $B/classes -cp "$CP" $(find src/main/java src/test/java $C/java $B/gen -name '*.java')
java -cp "$B/classes:src/test/resources$CP" org.junit.runner.JUnitCore ir.welnora.abjad.MainActivityTest
