#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes
# on the main (or, for test-*.aar, the test) classpath, and compiles the resources with aapt2
# (Debian's aapt package; aapt 1 can't pin anim ids ahead of attr) into R.java and
# target/mmce.ap_, which Robolectric loads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  classes="$target/classes"
  case "$name" in test-*) classes="$target/test-classes" ;; esac
  mkdir -p "$classes"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
  case "$name" in test-*|x-*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$target/aar/$name.flat.zip"
    res_args+=(-R "$target/aar/$name.flat.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
mkdir -p "$target/generated-sources/r" src/main/assets
aapt2 compile --dir src/main/res -o "$target/aar/app.flat.zip"
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml "${res_args[@]}" -R "$target/aar/app.flat.zip" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --java "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" -o "$target/mmce.ap_"
config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/mmce.ap_
android_custom_package=com.valrira.mmce
PROPS
