#!/usr/bin/env bash
# exec-maven-plugin, generate-sources. Unzips each target/aars/*.aar, puts its classes.jar (+libs/*.jar) into
# target/classes; runs Debian aapt over app res + every AAR's res -> R.java for the app, for EXTRA_R_PACKAGES and
# for each AAR package (AARs ship no R class) + target/android/resources.ap_; writes Robolectric's test_config.properties.
set -euo pipefail
: "${APP_PACKAGE:?}" "${BASEDIR:?}" "${TARGET:?}" "${EXTRA_R_PACKAGES:=}"
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "prepare.sh: apt-get install -y aapt android-framework-res" >&2; exit 1; }
GEN=$TARGET/generated-sources/r OUT=$TARGET/android
mkdir -p "$TARGET/classes" "$GEN" "$OUT" "$TARGET/test-classes/com/android/tools"
unz() { unzip -qqo "$@" || [ $? -eq 11 ]; }   # 11: nothing to extract
res=() pkgs=()
for aar in "$TARGET"/aars/*.aar; do
  d=${aar%.aar}
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; unz "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unz "$j" -d "$TARGET/classes"; fi; done
    touch "$d/.done"
  fi
  has_res=; if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then has_res=1; res+=(-S "$d/res"); fi
  if [ -n "$has_res" ] || [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" ${EXTRA_R_PACKAGES//:/ } | sort -u | paste -sd:)
assets=(); [ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")
# app res first: with several -S, aapt lets the first that defines a resource win
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${res[@]}" "${assets[@]}" -I "$FW" -J "$GEN" -F "$OUT/resources.ap_" \
  --custom-package "$APP_PACKAGE" --extra-packages "$extra"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
