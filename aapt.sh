set -e
res_dirs=""; packages=""
for aar in target/aar/*.aar; do
  dir=${aar%.aar}; rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" -d target/classes -x 'META-INF/*' || [ $? -eq 11 ]; }
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs="$res_dirs -S $dir/res"; packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"; fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res $res_dirs --extra-packages "${packages#:}" -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_
# The permission's Manifest class stands in src/main/java already.
rm -f target/generated-sources/r/com/briveto/jiankang/Manifest.java
