"""Writes the R class of each library package and of the app's other packages, with the final ids
of the app's one resource table (as the Android build does).
Usage: gen-r.py <app R.txt> <out dir> <lib-res.list> <own package>..."""
import os, sys
from collections import defaultdict

app_rtxt, out, libs, own = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]

def read(path):
    table = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table

app = read(app_rtxt)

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

packages = defaultdict(set)
for line in open(libs):
    package, _, rtxt = line.rstrip('\n').split('\t')
    packages[package] |= set(read(rtxt))
for package in own:
    packages[package] |= set(app)
for package, keys in packages.items():
    write(package, keys)
