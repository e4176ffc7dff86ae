#!/bin/bash
# Developer check: links the resources and compiles every source in the build into a scratch folder,
# printing javac's errors (optionally only those under a path given as $1). Run `mvn generate-sources`
# and `mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test` once first.
cd "$(dirname "$0")/.."
out=$(mktemp -d); mkdir -p $out/r $out/classes
res="-S src/main/res"; pkgs=""
for d in target/aar/*/; do
  [ -d $d/res ] && res="$res -S $d/res"
  p=$(grep -om1 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2); pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $out/r --extra-packages ${pkgs#:}:com.galvira.myadmanager >$out/aapt.log 2>&1 \
  || { echo "AAPT FAILED:"; cat $out/aapt.log; }
cp=$(ls target/aar/*/classes.jar | tr '\n' ':')$(cat target/cp.txt)
find src/main/java stubs $out/r -name '*.java' | python3 -c '
import re, sys
pats = re.findall(r"<exclude>(.*?)</exclude>", open("pom.xml").read())
rx = [re.compile("src/main/java/" + re.escape(p).replace(r"\*\*", ".*").replace(r"\*", "[^/]*") + "$") for p in pats]
for line in sys.stdin:
    if not any(r.match(line.strip()) for r in rx): print(line.strip())' > $out/files
wc -l < $out/files >&2; javac -nowarn -Xmaxerrs 10000 -encoding UTF-8 --release 17 -cp "$cp" -d $out/classes @$out/files > $out/javac.log 2>&1
echo "javac exit $?; $(grep -c ': error:' $out/javac.log) errors in all"
if [ -n "$1" ]; then grep -A2 "^$1.*: error:" $out/javac.log; else cat $out/javac.log; fi | head -${MAXLINES:-400}
rm -rf $out
