#!/usr/bin/env python3
"""aapt v1 has no <macro>: replace each @macro/name in an AAR's res by the macro's value, drop the macros."""
import pathlib, re, sys
res = pathlib.Path(sys.argv[1])
files = list(res.rglob('*.xml'))
macros = {}
for f in files:
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text(encoding='utf-8')):
        macros[m.group(1)] = m.group(2)
if macros:
    for f in files:
        s = f.read_text(encoding='utf-8')
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], t)
        if t != s:
            f.write_text(t, encoding='utf-8')
