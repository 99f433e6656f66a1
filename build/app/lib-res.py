"""Copies each unpacked AAR's res/ into a form that Debian's aapt (v1, Android 10, framework API 29)
accepts, and prints one line per library with resources: package, res folder, R.txt.

aapt v1 predates parts of what aapt2 libraries use, so the copy drops what it can't read:
folders for API 30 and later, <macro>, android: attributes and references that API 29 lacks, and
repeated attrs in a declare-styleable; `<id name>` becomes `<item type="id">`, forward `@id/` becomes
`@+id/`, and a percentage dimen becomes a fraction item.
Usage: lib-res.py <unpacked aar dir> <out dir> <framework-res.apk>"""
import os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

aars, out, framework = sys.argv[1:4]
ANDROID = '{http://schemas.android.com/apk/res/android}'

def framework_names():
    cache = os.path.join(out, '.framework-names')
    if not os.path.exists(cache):
        os.makedirs(out, exist_ok=True)
        dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'android:(\w+/[\w.]+):', dump)))
        open(cache, 'w').write('\n'.join(names))
    return set(open(cache).read().split())

known = framework_names()
attrs = {n.split('/', 1)[1] for n in known if n.startswith('attr/')}

def known_ref(value):
    """False for a reference to an android resource that API 29 doesn't have."""
    for kind, name in re.findall(r'[@?]android:(?:(\w+)/)?([\w.]+)', value or ''):
        if (kind or 'attr') == 'attr':
            if name not in attrs: return False
        elif f'{kind}/{name}' not in known:
            return False
    return True

def api_level(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return int(m.group(1)) if m else 0

macros = {}

def expand_macros(el):
    for key, value in el.attrib.items():
        if value.startswith('@macro/'):
            el.attrib[key] = macros.get(value[7:], value)
    if el.text and el.text.strip().startswith('@macro/'):
        el.text = macros.get(el.text.strip()[7:], el.text)

def clean_values(root):
    for el in root.iter():
        expand_macros(el)
    for parent in list(root.iter()):
        seen = set()
        for child in list(parent):
            name = child.get('name', '')
            drop = child.tag == 'macro'
            if child.tag == 'item' and parent.tag == 'style' and name.startswith('android:'):
                drop = name[8:] not in attrs
            if child.tag == 'attr' and parent.tag == 'declare-styleable':
                drop = (name.startswith('android:') and name[8:] not in attrs) or name in seen
                seen.add(name)
                if name.startswith('android:'):
                    child.attrib.pop('format', None)
            if child.tag not in ('declare-styleable', 'attr', 'enum', 'flag') and not known_ref(child.text):
                drop = True
            if child.tag == 'style' and not known_ref(child.get('parent')):
                drop = True
            if drop:
                parent.remove(child)
                continue
            if child.tag == 'id':
                child.tag = 'item'; child.set('type', 'id')
            if child.tag == 'dimen' and (child.text or '').strip().endswith('%'):
                child.tag = 'item'; child.set('type', 'dimen'); child.set('format', 'fraction')

def clean_other(root):
    for el in root.iter():
        expand_macros(el)
        for key in list(el.attrib):
            value = el.attrib[key]
            if key.startswith(ANDROID) and key[len(ANDROID):] not in attrs:
                del el.attrib[key]
            elif not known_ref(value):
                del el.attrib[key]
            elif value.startswith('@id/'):
                el.attrib[key] = '@+id/' + value[4:]

ET.register_namespace('android', ANDROID[1:-1])
ET.register_namespace('app', 'http://schemas.android.com/apk/res-auto')
ET.register_namespace('tools', 'http://schemas.android.com/tools')
ET.register_namespace('aapt', 'http://schemas.android.com/aapt')
for lib in sorted(os.listdir(aars)):
    src = os.path.join(aars, lib)
    rtxt = os.path.join(src, 'R.txt')
    manifest = os.path.join(src, 'AndroidManifest.xml')
    if not os.path.isfile(manifest) or not os.path.isfile(rtxt) or os.path.getsize(rtxt) == 0:
        continue
    package = ET.parse(manifest).getroot().get('package')
    dst = os.path.join(out, lib)
    res = os.path.join(src, 'res')
    if os.path.isdir(res) and not os.path.isdir(dst):
        macros.clear()
        for folder in os.listdir(res):
            if folder.startswith('values'):
                for f in os.listdir(os.path.join(res, folder)):
                    if f.endswith('.xml'):
                        for m in ET.parse(os.path.join(res, folder, f)).getroot().iter('macro'):
                            macros[m.get('name')] = (m.text or '').strip()
        for folder in sorted(os.listdir(res)):
            if api_level(folder) > 29:
                continue
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            for f in os.listdir(os.path.join(res, folder)):
                s, d = os.path.join(res, folder, f), os.path.join(dst, folder, f)
                if not f.endswith('.xml'):
                    shutil.copy(s, d); continue
                tree = ET.parse(s)
                (clean_values if folder.startswith('values') else clean_other)(tree.getroot())
                tree.write(d, encoding='utf-8', xml_declaration=True)
    print(f'{package}\t{dst if os.path.isdir(res) else ""}\t{rtxt}')
