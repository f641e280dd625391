#!/bin/sh
# Build steps Maven has no plugin for, run from the project's root by exec-maven-plugin.
#   resources: unpack the AARs that dependency:copy-dependencies left in target/aar (their
#              classes into target/classes, test ones into target/test-classes) and run aapt,
#              which writes R for the app and the AAR packages and the resource APK that
#              Robolectric reads.
#   native <java.home>: build the libTDClient stand-in (stubs/native) into target/native.
set -e
T=target
case "$1" in
resources)
    mkdir -p $T/classes $T/test-classes $T/generated-sources/r
    res=""
    pkgs=""
    for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
        name=$(basename "$aar" .aar)
        out=$T/classes
        case "$aar" in
        $T/aar/test/*)
            [ -f "$T/aar/main/$name.aar" ] && continue
            out=$T/test-classes ;;
        esac
        dir=$T/aar/unpacked/$name
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
        done
        [ "$out" = "$T/classes" ] || continue
        [ -d "$dir/res" ] && res="$res -S $dir/res"
        if [ -s "$dir/R.txt" ]; then
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            pkgs="$pkgs${pkgs:+:}$pkg"
        fi
    done
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets \
        -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
        --extra-packages "$pkgs" -F $T/resources.ap_ -S src/main/res $res
    ;;
native)
    mkdir -p $T/native
    gcc -shared -fPIC -O2 -I"$2/include" -I"$2/include/linux" -I$T/jni-include \
        -o $T/native/libTDClient.so stubs/native/tdclient.c
    ;;
*)
    echo "usage: $0 resources | native <java.home>" >&2
    exit 2
    ;;
esac
