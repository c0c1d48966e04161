#!/bin/sh
# Called by pom.xml at generate-sources with the paths of the AAR dependencies: unpacks each AAR,
# puts its classes in target/classes, and has Debian's aapt make the R classes (the app's and the
# AARs') and the resources apk that Robolectric loads, holding src/main/assets.
set -e
res=""
for aar in "$@"; do
    dir=target/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" target/classes
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d target/classes
    if [ -d "$dir/res" ]; then
        # aapt v1 takes neither the <id name="x"/> shorthand nor the API 31 attribute lStar.
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)" */>#<item name="\1" type="id"/>#g' -e '/android:lStar/d' {} +
        res="$res -S $dir/res"
    fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages androidx.recyclerview:androidx.core:androidx.customview.poolingcontainer:androidx.lifecycle.runtime \
    -J target/generated-sources/r -F target/app.ap_
