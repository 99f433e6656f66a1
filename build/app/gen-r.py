"""Writes the R class of each library package and of the app's other packages, with the final ids
of the app's one resource table (as the Android build does).
Usage: gen-r.py <app R.txt> <out dir> <lib-res.list> <class path file> <own package>..."""
import os, re, subprocess, sys
from collections import defaultdict

app_rtxt, out, libs, classpath, own = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4], sys.argv[5:]

def read(path):
    table = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table

app = read(app_rtxt)


def add_newer_android_attrs(libs):
    """aapt links against API 29, so a library styleable's android: attr from a later API (such as
    android:lStar, read by androidx.core) is missing from the app's table. Such an attr is added to
    its styleable array with the platform's id, and the array's indices are renumbered, as the
    Android build would have them."""
    wanted = {}
    for line in open(libs):
        for key in read(line.rstrip('\n').split('\t')[2]):
            kind, name = key
            if kind == 'styleable' and key not in app and '_android_' in name:
                styleable, attr = name.split('_android_', 1)
                if ('styleable', styleable) in app:
                    wanted.setdefault(styleable, set()).add(attr)
    if not wanted:
        return
    android_all = next(p for p in open(classpath).read().strip().split(':') if 'android-all' in p)
    dump = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$attr'], capture_output=True, text=True).stdout
    ids = {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (-?\d+);', dump)}
    for styleable, attrs in wanted.items():
        old = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', app[('styleable', styleable)][1])]
        names = {int(app[k][1]): k[1][len(styleable) + 1:] for k in app
                 if k[0] == 'styleable' and k[1].startswith(styleable + '_') and app[k][0] == 'int'}
        entries = [(old[i], names.get(i)) for i in range(len(old))] + [(ids[a], 'android_' + a) for a in attrs if a in ids]
        entries.sort()
        app[('styleable', styleable)] = ('int[]', '{ ' + ', '.join('0x%08x' % v for v, _ in entries) + ' }')
        for index, (_, name) in enumerate(entries):
            if name:
                app[('styleable', styleable + '_' + name)] = ('int', str(index))

def write(package, keys):
    by_type = defaultdict(list)
    for kind, name in sorted(keys):
        if (kind, name) in app:
            java_type, value = app[(kind, name)]
            by_type[kind].append((java_type, name, value))
    lines = [f'package {package};', '', 'public final class R {']
    for kind in sorted(by_type):
        lines.append(f'  public static final class {kind} {{')
        for java_type, name, value in by_type[kind]:
            lines.append(f'    public static final {java_type} {name} = {value};')
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(out, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'R.java'), 'w').write('\n'.join(lines) + '\n')

add_newer_android_attrs(libs)
packages = defaultdict(set)
for line in open(libs):
    package, _, rtxt = line.rstrip('\n').split('\t')
    packages[package] |= set(read(rtxt))
for package in own:
    packages[package] |= set(app)
for package, keys in packages.items():
    write(package, keys)
