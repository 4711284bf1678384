#!/usr/bin/env bash
# Build step run by Maven (process-sources): unpacks the AARs that Maven copied to target/aar into
# target/classes, and has Debian's aapt make the R classes and target/res.apk for Robolectric.
set -e
t=target
rm -rf $t/aar-x $t/classes $t/test-classes $t/gen
mkdir -p $t/aar-x $t/classes $t/gen/r $t/gen/ids/values
res=(-S src/main/res); packages=()
for aar in $t/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
  done
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
  fi
done
# aapt v1 rejects @id/x used before @+id/x: declare every such id up front.
ids=$(grep -rhoE '@id/[A-Za-z0-9_]+' src/main/res $t/aar-x/*/res | sort -u | sed 's|@id/\(.*\)|<item type="id" name="\1"/>|')
echo "<resources>$ids</resources>" > $t/gen/ids/values/ids.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -S $t/gen/ids \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/gen/r -F $t/res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
javac -nowarn -d $t/classes $(find $t/gen/r -name R.java)
