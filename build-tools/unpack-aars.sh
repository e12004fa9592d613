#!/usr/bin/env bash
# Usage: unpack-aars.sh <dir with *.aar> <unpack dir> [<classes dir>]
# Unzips each AAR into <unpack dir>/<file name>/ and (optionally) the contents of its classes.jar and
# libs/*.jar into <classes dir>. Also patches aapt2-era values XML so Debian's aapt (aapt1) accepts it.
set -euo pipefail
AARFILES=$1; AARS=$2; CLASSES=${3:-}
x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (mkdir -p "$2" && cd "$2" && jar xf "$1"); fi; }
rm -rf "$AARS"; mkdir -p "$AARS"
shopt -s nullglob
for aar in "$AARFILES"/*.aar; do
  d="$AARS/$(basename "$aar" .aar)"
  x "$(realpath "$aar")" "$d"
  if [ -n "$CLASSES" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && x "$(realpath "$j")" "$CLASSES"; done
  fi
  if [ -d "$d/res" ]; then
    # aapt1 rejects <id name="x"/> (aapt2 shorthand) and format="..." on an android:xxx attr in a styleable
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr[^>]*name="android:/ s# format="[^"]*"##' {} +
    # aapt1 also rejects a layout's @id/x that is declared further down the file: declare it there
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
done
[ -z "$CLASSES" ] || rm -f "$CLASSES/META-INF/MANIFEST.MF" "$CLASSES/module-info.class"
