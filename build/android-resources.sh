#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to target/aars (classes into target/classes, test AARs into
# target/test-classes), compiles src/main/res with the AARs' res into target/resources.ap_ with
# Debian's aapt, compiles the R classes it generates, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
fw=/usr/share/android-framework-res/framework-res.apk
project_packages=com.common.withdraw:com.garrilix.walk:com.garrilix.answer:com.example.library_mvvm
mkdir -p $t/classes $t/test-classes/com/android/tools $t/aar $t/r-src
res_args=(-S src/main/res)
packages=$project_packages
unpack() { # $1: aar, $2: folder its classes go to
  local name dir
  name=$(basename "$1" .aar)
  dir=$t/aar/$name
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
  # -n: the project's own classes, compiled later, win over a library class of the same name.
  [ -f "$dir/classes.jar" ] && unzip -q -n "$dir/classes.jar" -d "$2"
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -n "$j" -d "$2"; done
  return 0
}
for aar in $t/aars/*.aar; do
  unpack "$aar" $t/classes
  dir=$t/aar/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 knows neither <id name=".."/> nor a format on an android: attribute.
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[a-z|]+" name="(android:[A-Za-z]+)"\s*/>#<attr name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages=$packages:$pkg
done
for aar in $t/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" $t/test-classes; done
rm -rf $t/r-src && mkdir -p $t/r-src
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I $fw -J $t/r-src -F $t/resources.ap_ --extra-packages "$packages"
javac -nowarn -encoding UTF-8 -d $t/classes $(find $t/r-src -name R.java)
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.garrilix.ddcd
PROPS
