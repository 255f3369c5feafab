#!/usr/bin/env python3
"""Build step: writes <out>/values/public.xml pinning every resource that res/ defines and R.java names to
R.java's number (with an <item type="id"> for each pinned id), so that aapt's R keeps R.java's numbers.
Usage: pin_r_ids.py R.java out-dir res-dir [res-dir ...]
       pin_r_ids.py --verify R.java aapt-R.java   (fails when a resource that both name has another number)"""
import os, re, sys
import xml.etree.ElementTree as ET


def read_numbers(r_java):
    numbers = {}
    kind = None
    for line in open(r_java, encoding='utf-8'):
        m = re.search(r'class (\w+)\s*\{', line)
        if m:
            kind = m.group(1)
            continue
        for name, value in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line):
            if kind != 'styleable':
                numbers[(kind, name)] = int(value, 0)
    return numbers


if sys.argv[1] == '--verify':
    given, made = read_numbers(sys.argv[2]), read_numbers(sys.argv[3])
    wrong = sorted('%s.%s' % k for k in made if k in given and given[k] != made[k])
    if wrong:
        sys.exit('aapt gave other numbers than R.java for: ' + ', '.join(wrong))
    sys.exit(0)

r_java, out_dir, res_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
numbers = read_numbers(r_java)

VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
              'array': 'array', 'string-array': 'array', 'integer-array': 'array', 'bool': 'bool',
              'integer': 'integer', 'drawable': 'drawable', 'plurals': 'plurals'}
defined = {}  # (type, field name) -> resource name
ids = set()
for res_dir, folder in sorted((d, f) for d in res_dirs for f in os.listdir(d)):
    rtype = folder.split('-')[0]
    for fname in sorted(os.listdir(os.path.join(res_dir, folder))):
        path = os.path.join(res_dir, folder, fname)
        if rtype != 'values':
            name = fname.split('.')[0]
            defined[(rtype, name)] = name
        if not fname.endswith('.xml'):
            continue
        text = open(path, encoding='utf-8').read()
        ids.update(re.findall(r'@\+id/(\w+)', text))
        if rtype == 'values':
            for el in ET.parse(path).getroot().iter():
                t = el.get('type') if el.tag == 'item' else 'id' if el.tag in ('enum', 'flag') else VALUE_TAGS.get(el.tag)
                name = el.get('name')
                if t and name and not name.startswith('android:'):
                    defined[(t, name.replace('.', '_'))] = name
for i in ids:
    defined[('id', i)] = i

os.makedirs(os.path.join(out_dir, 'values'), exist_ok=True)
out = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
for (t, field), name in sorted(defined.items()):
    if (t, field) in numbers:
        if t == 'id':
            out.append('    <item type="id" name="%s"/>' % name)
        out.append('    <public type="%s" name="%s" id="0x%08x"/>' % (t, name, numbers[(t, field)]))
out.append('</resources>')
open(os.path.join(out_dir, 'values', 'public.xml'), 'w', encoding='utf-8').write('\n'.join(out) + '\n')
