#!/usr/bin/env python3
"""Build step between dependency resolution and compilation (run by Maven in generate-sources).

1. Unpacks every AAR of target/aars: its classes (classes.jar, libs/*.jar) into target/classes,
   its res/ (rewritten where aapt v1 refuses aapt2-only forms) into target/aar/<name>/res.
2. Compiles src/main/res with the AAR resources by Debian's aapt against framework-res.apk:
   target/resources.ap_ and the app's R; each AAR package gets an R whose nested classes
   extend the app's, so library bytecode reads the merged ids.
3. Writes com/android/tools/test_config.properties for Robolectric.
4. Stages the sources of the build in one folder: src/main/java and stubs/java.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
CLASSES, AAR, GEN = os.path.join(T, "classes"), os.path.join(T, "aar"), os.path.join(T, "generated-sources", "r")
STAGED = os.path.join(T, "staged-src")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.ralvovio"


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+)%</dimen>',
                  r'<item name="\1" type="fraction">\2%</item>', text)
    return text


def unpack_aars():
    packages = []
    for path in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(path)[:-4]
        out = os.path.join(AAR, name)
        if not os.path.isdir(out) or not os.path.exists(out + ".done"):
            with zipfile.ZipFile(path) as z:
                z.extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.isfile(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if member.endswith(".class") or member.startswith("META-INF/") and member.endswith(".kotlin_module"):
                                z.extract(member, CLASSES)
            for f in glob.glob(os.path.join(out, "res", "**", "*.xml"), recursive=True):
                text = open(f, encoding="utf-8").read()
                new = fix_values(text) if "/values" in f else text.replace('"@id/', '"@+id/')
                if new != text:
                    open(f, "w", encoding="utf-8").write(new)
            open(out + ".done", "w").close()
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(out, "res")
        packages.append((package, res if os.path.isdir(res) and os.listdir(res) else None))
    return packages


def run_aapt(packages):
    os.makedirs(os.path.join(GEN, *APP_PACKAGE.split(".")), exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(ROOT, "src/main/res")]
    for _, res in packages:
        if res:
            cmd += ["-S", res]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", GEN, "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)
    r_path = os.path.join(GEN, *APP_PACKAGE.split("."), "R.java")
    if os.path.exists(os.path.join(GEN, "R.java")):
        os.replace(os.path.join(GEN, "R.java"), r_path)
    r = open(r_path, encoding="utf-8").read()
    r = r.replace("public static final class", "public static class")
    open(r_path, "w", encoding="utf-8").write(r)
    kinds = re.findall(r"public static class (\w+) \{", r)
    for package, _ in packages:
        if package == APP_PACKAGE:
            continue
        d = os.path.join(GEN, *package.split("."))
        os.makedirs(d, exist_ok=True)
        body = "".join(f"  public static final class {k} extends {APP_PACKAGE}.R.{k} {{}}\n" for k in kinds)
        open(os.path.join(d, "R.java"), "w").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


def write_test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    assets = os.path.join(ROOT, "src/main/assets")
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n")
        f.write(f"android_merged_manifest={os.path.join(ROOT, 'src/main/AndroidManifest.xml')}\n")
        f.write(f"android_merged_assets={assets}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


def stage_sources():
    shutil.rmtree(STAGED, ignore_errors=True)
    os.makedirs(STAGED)
    for top in (os.path.join(ROOT, "src/main/java"), os.path.join(ROOT, "stubs", "java")):
        for dirpath, _, files in os.walk(top):
            for name in files:
                src = os.path.join(dirpath, name)
                dst = os.path.join(STAGED, os.path.relpath(src, top))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(src, dst)


if __name__ == "__main__":
    os.makedirs(CLASSES, exist_ok=True)
    run_aapt(unpack_aars())
    write_test_config()
    stage_sources()
