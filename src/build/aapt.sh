#!/bin/bash
# 1) explode target/aar-files/*.aar -> target/aars/<name>/ and target/aar-files-test/*.aar -> target/aars-test/<name>/
# 2) link the app's res and every AAR's res (and assets) with Debian's aapt2 into ONE resource APK
#    (target/resources.ap_), writing R.java for every library package but NOT for the app package:
#    the app keeps its own R.java, whose ids src/main/stable-ids.txt pins.
# usage: aapt.sh JAR AAPT2 FRAMEWORK_RES_APK BASEDIR BUILD_DIR
set -euo pipefail
JAR=$1; AAPT=$2; FW=$3; BASE=$4; T=$5
GEN=$T/generated-sources/aapt
OUT=$T/resources.ap_

explode() {  # explode SRC_DIR DEST_DIR
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    local d="$2/$(basename "$a" .aar)"
    [ -d "$d" ] && [ "$d" -nt "$a" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && "$JAR" xf "$a")
    # res/*-v30+ folders (material 1.6: values-v31 -> @android:color/system_neutral1_1000) need an API 30+
    # framework; drop them, the unversioned fallbacks are used instead (also under Robolectric SDK 35)
    if [ -d "$d/res" ]; then rm -rf "$d"/res/*-v3[0-9] "$d"/res/*-v3[0-9]-* "$d"/res/*-v[4-9][0-9]*; fi
  done
}
# AAR set changed (version bump)? drop stale exploded AARs and the classes unzipped from them
stamp=$( (cd "$T" && ls aar-files aar-files-test 2>/dev/null) | md5sum | cut -d' ' -f1)
if [ "$(cat "$T/aars.stamp" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$T/aars" "$T/aars-test" "$T/classes" "$T/test-classes"
  echo "$stamp" > "$T/aars.stamp"
fi
explode "$T/aar-files" "$T/aars"
explode "$T/aar-files-test" "$T/aars-test"

rm -rf "$GEN"; mkdir -p "$GEN"

# packages that need an R class: every AAR with a non-empty R.txt (its classes.jar references <pkg>.R$*)
pkgs=()
for d in "$T"/aars/*/; do
  d=${d%/}; man="$d/AndroidManifest.xml"; [ -f "$man" ] || continue
  pkg=$(tr '\n' ' ' < "$man" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
mapfile -t pkgs < <(printf '%s\n' "${pkgs[@]}" | sort -u)
custom=${pkgs[0]}                         # R for the manifest package is written to this package instead
extra=$(IFS=:; echo "${pkgs[*]:1}")

FLAT=$T/aapt2-flat; rm -rf "$FLAT"; mkdir -p "$FLAT"
overlays=(); assetargs=()
for d in "$T"/aars/*/; do
  d=${d%/}; n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    "$AAPT" compile --dir "$d/res" -o "$FLAT/$n.zip"; overlays+=(-R "$FLAT/$n.zip"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then assetargs+=(-A "$d/assets"); fi
done
"$AAPT" compile --dir "$BASE/src/main/res" -o "$FLAT/app.zip"
set -x
# -R = overlay, later wins: libraries first, the app last
"$AAPT" link -o "$OUT" -I "$FW" --manifest "$BASE/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${overlays[@]}" -R "$FLAT/app.zip" "${assetargs[@]}" --stable-ids "$BASE/src/main/stable-ids.txt" \
  --java "$GEN" --custom-package "$custom" --extra-packages "$extra"
