#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res/ to aapt), makes R and the resource apk
# with Debian's aapt, and writes the file through which Robolectric finds them.
set -euo pipefail
base="$1"; t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aars"
unpack() { # scope, classes dir
  for aar in "$t/aar-files/$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$t/aars/$1/$(basename "$aar" .aar)"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    fi
    # ButterKnife's own entry class is replaced by the one in stubs/ that serves both call styles
    [ -f "$d/classes.jar" ] && unzip -qq -o -u "$d/classes.jar" -d "$2" -x 'META-INF/*' 'butterknife/ButterKnife.class' 'butterknife/ButterKnife$*.class' || [ $? -eq 11 ]
  done
}
unpack main "$t/classes"
unpack test "$t/test-classes"
res=(-S "$base/src/main/res"); pkgs=()
for d in "$t"/aars/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$fw" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.miremex
P
