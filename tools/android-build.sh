#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the AARs that maven-dependency-plugin copied,
# makes the old-support-library ones AndroidX, puts their classes on the class path, and runs Debian's aapt
# to make R (for the app and every library package with resources) and the resource apk that Robolectric reads.
# Usage: tools/android-build.sh (after maven-dependency-plugin filled target/aars and target/jetifier)
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
JETIFIER_CP="$T/jetifier/*"

unpack() { # $1 aar dir, $2 unpack root, $3 classes dir
  mkdir -p "$3"
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar)
    case "$name" in picasso-*|material-calendarview-*)
      java -cp "$JETIFIER_CP" tools/Jetify.java "$aar" "$T/jetified-$name.aar"
      aar="$T/jetified-$name.aar" ;;
    esac
    rm -rf "$2/$name"; mkdir -p "$2/$name"
    unzip -qo "$aar" -d "$2/$name"
    if [ -f "$2/$name/classes.jar" ]; then
      unzip -qo "$2/$name/classes.jar" -d "$3" -x 'META-INF/*' || [ $? -eq 11 ]
    fi
    for jar in "$2/$name"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$3" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
  done
}
unpack "$T/aars/main" "$T/aar" "$T/classes"
unpack "$T/aars/test" "$T/aar-test" "$T/test-classes"

# The libraries' res, made readable for this aapt (see BUILD-NOTES.md).
RES_ARGS=(); PACKAGES=()
mkdir -p "$T/aar-ids/values"
echo '<?xml version="1.0" encoding="utf-8"?><resources>' > "$T/aar-ids/values/ids.xml"
for dir in "$T"/aar/*/; do
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr[^>]*name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr\s+format="[^"]*"\s+name="(android:[^"]*)"#<attr name="\1"#g' {} +
    RES_ARGS+=(-S "$dir/res")
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
grep -rhoE '@\+id/[A-Za-z0-9_]+' "$T"/aar/*/res 2>/dev/null | sed 's#@+id/##' | sort -u \
  | sed 's#.*#<item type="id" name="&"/>#' >> "$T/aar-ids/values/ids.xml"
echo '</resources>' >> "$T/aar-ids/values/ids.xml"

mkdir -p "$T/generated-sources/r" "$T/android"
ASSETS=(); if [ -d src/main/assets ]; then ASSETS=(-A src/main/assets); fi
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
APP_RES=(); if [ -d src/main/res ]; then APP_RES=(-S src/main/res); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${APP_RES[@]}" "${RES_ARGS[@]}" \
  -S "$T/aar-ids" --extra-packages "$EXTRA" "${ASSETS[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/android/resources.ap_"
