#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin):
#  1. copies src/main/java to target/app-src, leaving out the files listed in tools/excluded-sources.txt
#  2. explodes every AAR copied by dependency:copy-dependencies (target/aars/<scope>/*.aar): classes of
#     compile/provided AARs into target/classes, of test AARs into target/test-classes
#  3. aapt (v1): app res + AAR res -> R.java (app + --extra-packages for each AAR package) + resources.ap_
#  4. Robolectric's build-system config (com/android/tools/test_config.properties)
set -euo pipefail
base=$1; tgt=$2
x() { # extract zip $1 into dir $2
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

src=$tgt/app-src
rm -rf "$src"; mkdir -p "$src"
grep -v '^[[:space:]]*\(#\|$\)' "$base/tools/excluded-sources.txt" | sed 's/[[:space:]]*#.*//' > "$tgt/excluded.lst" || true
tar -C "$base/src/main/java" --exclude-from="$tgt/excluded.lst" -cf - . | tar -C "$src" -xf -

for scope in compile provided test; do
  [ -d "$tgt/aars/$scope" ] || continue
  case $scope in test) out=$tgt/test-classes;; *) out=$tgt/classes;; esac
  for aar in "$tgt/aars/$scope"/*.aar; do
    name=$(basename "$aar" .aar); d=$tgt/aar/$scope/$name
    [ "$d/.done" -nt "$aar" ] && continue
    rm -rf "$d"; x "$aar" "$d"
    [ -f "$d/classes.jar" ] && x "$d/classes.jar" "$out"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$out"; done
    # aapt1 does not know aapt2's <id name="x"/> shorthand
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
    # Debian's framework-res.apk is API 29: android:lStar (API 31) is unknown; keep the R field name
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
    # resource dirs for API > 29 cannot be compiled against API 29 framework-res
    [ -d "$d/res" ] && find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
    touch "$d/.done"
  done
done
rm -f "$tgt/classes/META-INF/MANIFEST.MF" "$tgt/test-classes/META-INF/MANIFEST.MF"

gen=$tgt/generated-sources/r
fw=/usr/share/android-framework-res/framework-res.apk   # API 29 (Debian aapt 1:10.0.0+r36-10)
rm -rf "$gen"; mkdir -p "$gen"
sargs=(-S "$base/src/main/res"); pkgs=()
for d in "$tgt"/aar/compile/*/; do
  d=${d%/}
  [ -s "$d/R.txt" ] || continue
  # aapt1 can't read these two (aapt2-only <macro> tags, re-declared android: attrs); no app view uses their resources
  case $d in *material.material-*|*constraintlayout-*) continue;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pkgs+=("$pkg")
  [ -d "$d/res" ] && sargs+=(-S "$d/res")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aargs=(); [ -d "$base/src/main/assets" ] && aargs=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${sargs[@]}" "${aargs[@]}" -I "$fw" \
  -J "$gen" --extra-packages "$extra" -F "$tgt/resources.ap_"

mkdir -p "$tgt/test-classes/com/android/tools"
cat > "$tgt/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$tgt/resources.ap_
android_custom_package=com.lanbevik.pindou.success
PROPS
