#!/usr/bin/env bash
# Unzips each AAR beside itself, then puts the classes of them all (classes.jar and libs/*.jar) in aars.jar.
set -euo pipefail
cd "$1"
rm -rf all && mkdir all
for f in *.aar test/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip -q -o "$f" -d "$d"
  [ "${f#test/}" = "$f" ] || continue
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d all; fi; done
done
rm -rf all/META-INF aars.jar && (cd all && zip -q -r ../aars.jar .)
