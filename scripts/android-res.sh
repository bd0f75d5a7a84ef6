#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources:  android-res.sh <basedir> <build-dir>
#  - unpacks classes.jar (and libs/*.jar) of every AAR in <build-dir>/aar into <build-dir>/classes
#  - runs aapt over the app's res + every AAR's res:
#      R.java for the app package and every AAR package -> <build-dir>/generated-sources/r
#      resources apk                                   -> <build-dir>/resources.ap_
#  - writes <build-dir>/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail

BASE=$(cd "$1" && pwd)
OUT=$2
mkdir -p "$OUT"
OUT=$(cd "$OUT" && pwd)

APP_PKG=com.dorrofen.game
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml

if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: needs aapt and $FRAMEWORK_RES (apt-get install aapt android-framework-res)" >&2
  exit 1
fi

EXPLODED=$OUT/aar-exploded
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
TEST_CONFIG_DIR=$OUT/test-classes/com/android/tools
rm -rf "$EXPLODED" "$GEN"
mkdir -p "$EXPLODED" "$GEN" "$OUT/classes" "$TEST_CONFIG_DIR"

res_args=(-S "$BASE/src/main/res")
packages=()
shopt -s nullglob
for aar in "$OUT"/aar/*.aar; do
  dir=$EXPLODED/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$OUT/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt (v1) does not know aapt2's <id name="x"/> shorthand used in newer AARs
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  # A library needs its own R class whenever its R.txt is non-empty (it may list dependencies' resources too).
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && packages+=("$pkg")
  fi
done

extra=()
if [ ${#packages[@]} -gt 0 ]; then
  extra=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")
fi
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${assets[@]}" \
  -J "$GEN" "${extra[@]}" \
  -F "$APK"

cat > "$TEST_CONFIG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOF
