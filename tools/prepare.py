#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Copies the sources named in sources.list into target/listed-src (what javac and kotlinc compile),
   and the tests under the same folders of src/test/java into target/listed-test.
2. Unpacks the classes of each AAR dependency (classes.jar, libs/*.jar) into target/classes, and
   those of test-scoped AARs into target/test-classes.
3. Links src/main/res with the libraries' res by Debian's aapt into target/resources.apk, writes
   R for the app (and its extra packages) and R for each library from its R.txt with the ids of
   the linked table.
4. Writes com/android/tools/test_config.properties, where Robolectric finds the manifest and the
   linked resources.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

TARGET = os.path.abspath(sys.argv[1])
ROOT = os.path.dirname(os.path.abspath(__file__ + "/.."))
LIST = sys.argv[2] if len(sys.argv) > 2 else os.path.join(ROOT, "sources.list")
APP_PACKAGE = "com.welsatra.card.vip"
EXTRA_PACKAGES = ["com.mmecc.domi", "com.obmero.ad", "com.obmero.sdk", "com.quadator.ads"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
SRC = os.path.join(ROOT, "src", "main", "java")
TEST_SRC = os.path.join(ROOT, "src", "test", "java")
RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
GEN_R = os.path.join(TARGET, "generated-sources", "r")


def read_list():
    """sources.list: one path under src/main/java a line; '-path' leaves a path out; '#' comments."""
    keep, drop = [], []
    with open(LIST) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                (drop if line.startswith("-") else keep).append(line.lstrip("-").strip("/"))
    return keep, drop


def collect(base, keep, drop, strict):
    files = set()
    for entry in keep:
        path = os.path.join(base, entry)
        if os.path.isdir(path):
            for d, _, names in os.walk(path):
                files.update(os.path.relpath(os.path.join(d, n), base) for n in names
                             if n.endswith((".java", ".kt")))
        elif os.path.isfile(path):
            files.add(entry)
        elif strict:
            sys.exit("sources.list names a missing path: " + entry)
    for entry in drop:
        files = {f for f in files if f != entry and not f.startswith(entry + "/")}
    return files


def copy_tree(base, files, out):
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    for rel in files:
        dest = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        shutil.copy2(os.path.join(base, rel), dest)


def listed_sources():
    """The listed sources go to target/listed-src; the tests of the listed folders (the same
    folders under src/test/java) go to target/listed-test."""
    keep, drop = read_list()
    files = collect(SRC, keep, drop, True)
    copy_tree(SRC, files, os.path.join(TARGET, "listed-src"))
    tests = collect(TEST_SRC, [k for k in keep if os.path.isdir(os.path.join(SRC, k))], drop, False)
    copy_tree(TEST_SRC, tests, os.path.join(TARGET, "listed-test"))
    print("prepare: %d listed source files, %d test files" % (len(files), len(tests)))


# Some served AARs (SmartRefreshLayout 2.0.5) are compiled against the old support library, which
# Maven Central doesn't serve: their class references are moved to the AndroidX names, as a
# jetifier would.
SUPPORT_TO_ANDROIDX = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v4/content/", "androidx/core/content/"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
]
CONSTANT_SIZES = {7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 15: 3, 3: 4, 4: 4, 9: 4, 10: 4, 11: 4, 12: 4, 17: 4, 18: 4, 5: 8, 6: 8}


def jetify(data):
    """Rewrites the support-library names in a class file's constant pool."""
    if b"android/support/" not in data:
        return data
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], "big")
    pos, index = 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], "big")
            text = data[pos + 3:pos + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old.encode(), new.encode())
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            pos += 3 + length
        else:
            size = CONSTANT_SIZES[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
        index += 2 if tag in (5, 6) else 1
    out += data[pos:]
    return bytes(out)


def unpack_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir() or name.endswith("module-info.class"):
                continue
            if name.startswith("META-INF/") and not name.startswith("META-INF/services/") \
                    and not name.endswith(".kotlin_module"):
                continue
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            content = jar.read(entry)
            if name.endswith(".class"):
                content = jetify(content)
            with open(path, "wb") as out:
                out.write(content)


def unpack_aars(folder, classes, res_root):
    """Returns [(name, package, res dir or None, R.txt or None)] for the AARs in folder."""
    libs = []
    if not os.path.isdir(folder):
        return libs
    for aar in sorted(os.listdir(folder)):
        if not aar.endswith(".aar"):
            continue
        name = aar[:-4]
        stamp = os.path.join(classes, ".aar-" + name)
        lib_dir = os.path.join(TARGET, "aar-res", name)
        with zipfile.ZipFile(os.path.join(folder, aar)) as z:
            names = z.namelist()
            if not os.path.exists(stamp):
                import io
                for n in names:
                    if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                        unpack_jar(io.BytesIO(z.read(n)), classes)
                if res_root:
                    shutil.rmtree(lib_dir, ignore_errors=True)
                    for n in names:
                        if (n.startswith("res/") or n in ("R.txt", "AndroidManifest.xml")) and not n.endswith("/"):
                            z.extract(n, lib_dir)
                os.makedirs(classes, exist_ok=True)
                open(stamp, "w").close()
        if res_root:
            manifest = os.path.join(lib_dir, "AndroidManifest.xml")
            package = None
            if os.path.exists(manifest):
                m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
                package = m and m.group(1)
            res = os.path.join(lib_dir, "res")
            rtxt = os.path.join(lib_dir, "R.txt")
            libs.append((name, package, res if os.path.isdir(res) else None,
                         rtxt if os.path.exists(rtxt) else None))
    return libs


VERSION_DIR = re.compile(r"-v(\d+)(?:-|$)")


def copy_res(src, dest, rewrite):
    """Copies a res folder, skipping -v31+ folders; in values folders of libraries, rewrites the
    forms that aapt v1 can't read."""
    for sub in sorted(os.listdir(src)):
        m = VERSION_DIR.search(sub)
        if m and int(m.group(1)) >= 31:
            continue
        sdir = os.path.join(src, sub)
        if not os.path.isdir(sdir):
            continue
        os.makedirs(os.path.join(dest, sub), exist_ok=True)
        for n in os.listdir(sdir):
            target = os.path.join(dest, sub, n)
            if rewrite and sub.startswith("values") and n.endswith(".xml"):
                text = open(os.path.join(sdir, n), encoding="utf-8").read()
                text = re.sub(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
                text = re.sub(r'<dimen\s+name="([^"]+)">\s*([-0-9.]+%p?)\s*</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                open(target, "w", encoding="utf-8").write(text)
            else:
                shutil.copy2(os.path.join(sdir, n), target)


def read_rtxt(path):
    entries = []
    for line in open(path, encoding="utf-8"):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            entries.append(parts)
    return entries


def write_library_r(package, entries, table):
    by_type = {}
    seen = set()
    for kind, rtype, name, value in entries:
        if (rtype, name) in seen:
            continue
        seen.add((rtype, name))
        linked = table.get((rtype, name))
        if linked is not None:
            kind, value = linked
        by_type.setdefault(rtype, []).append((kind, name, value))
    lines = ["/* Generated by tools/prepare.py from the library's R.txt and the linked ids. */",
             "package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("    public static final class %s {" % rtype)
        for kind, name, value in by_type[rtype]:
            if kind == "int[]":
                value = "new int[] " + value
            lines.append("        public static final %s %s = %s;" % (kind, name, value))
        lines.append("    }")
    lines.append("}")
    path = os.path.join(GEN_R, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def resources(libs):
    work = os.path.join(TARGET, "res-work")
    shutil.rmtree(work, ignore_errors=True)
    res_dirs = []
    if os.path.isdir(RES):
        copy_res(RES, os.path.join(work, "app"), False)
        res_dirs.append(os.path.join(work, "app"))
    for name, package, res, _ in libs:
        if res:
            copy_res(res, os.path.join(work, name), True)
            res_dirs.append(os.path.join(work, name))
    ids = set()
    for d in res_dirs:
        for base, _, names in os.walk(d):
            for n in names:
                if n.endswith(".xml"):
                    ids.update(re.findall(r"@\+id/([A-Za-z0-9_.]+)", open(os.path.join(base, n), encoding="utf-8", errors="ignore").read()))
    os.makedirs(os.path.join(work, "ids", "values"))
    with open(os.path.join(work, "ids", "values", "ids.xml"), "w") as f:
        f.write("<resources>\n%s</resources>\n" % "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    res_dirs.append(os.path.join(work, "ids"))

    shutil.rmtree(GEN_R, ignore_errors=True)
    os.makedirs(GEN_R)
    symbols = os.path.join(TARGET, "r-symbols")
    os.makedirs(symbols, exist_ok=True)
    apk = os.path.join(TARGET, "resources.apk")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--max-res-version", "30",
           "-M", MANIFEST, "-I", FRAMEWORK, "-F", apk, "-J", GEN_R,
           "--extra-packages", ":".join(EXTRA_PACKAGES), "--output-text-symbols", symbols]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    table = {}
    for kind, rtype, name, value in read_rtxt(os.path.join(symbols, "R.txt")):
        table[(rtype, name)] = (kind, value)
    by_package = {}
    for name, package, _, rtxt in libs:
        if package and rtxt and package != APP_PACKAGE and package not in EXTRA_PACKAGES:
            by_package.setdefault(package, []).extend(read_rtxt(rtxt))
    for package, entries in by_package.items():
        write_library_r(package, entries, table)
    print("prepare: linked %d res folders, R for %d libraries" % (len(res_dirs), len(by_package)))
    return apk


def test_config(apk):
    folder = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)
        if os.path.isdir(ASSETS):
            f.write("android_merged_assets=%s\n" % ASSETS)


def main():
    listed_sources()
    libs = unpack_aars(os.path.join(TARGET, "aars"), os.path.join(TARGET, "classes"), True)
    unpack_aars(os.path.join(TARGET, "test-aars"), os.path.join(TARGET, "test-classes"), False)
    test_config(resources(libs))


if __name__ == "__main__":
    main()
