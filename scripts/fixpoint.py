#!/usr/bin/env python3
"""Recompute the pom's exclude list: the largest set of first-commit files (src/main/java) that compile
together with R, stubs/java and the Kotlin classes. Run from a checkout's root:
    python3 scripts/fixpoint.py            # rewrites the EXCLUDES block in pom.xml
    python3 scripts/fixpoint.py --dry      # only prints
    python3 scripts/fixpoint.py --errors some/File.java   # show javac errors of that file
It first runs `mvn -o -q clean compile -Dmaven.main.skip=true` (R, AAR classes, Kotlin; no stale Java)."""
import subprocess, re, os, sys, glob
root = subprocess.run(['git', 'rev-parse', '--show-toplevel'], capture_output=True, text=True).stdout.strip()
os.chdir(root)
dry = '--dry' in sys.argv
show = sys.argv[sys.argv.index('--errors') + 1] if '--errors' in sys.argv else None
fp = 'target/fp'
r = subprocess.run('mvn -o -q -B clean compile -Dmaven.main.skip=true && mkdir -p target/fp && mvn -o -q -B dependency:build-classpath -Dmdep.outputFile=target/fp/cp.txt',
                   shell=True, capture_output=True, text=True)
if r.returncode:
    print(r.stdout[-5000:], r.stderr[-3000:]); sys.exit('generate/kotlin step failed (see above)')
cp = open(fp + '/cp.txt').read().strip() + ':target/classes'
files = sorted(glob.glob('src/main/java/**/*.java', recursive=True))
extra = sorted(glob.glob('target/generated-sources/r/**/*.java', recursive=True) + glob.glob('stubs/java/**/*.java', recursive=True))
excl = set(); it = 0; first_err = {}
while True:
    it += 1
    inc = [f for f in files if f not in excl]
    open(fp + '/srcs.txt', 'w').write('\n'.join(inc + extra))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '1000000', '-proc:none', '-implicit:none', '-encoding', 'UTF-8',
                        '-J-Xmx3g', '-d', fp + '/out', '-cp', cp, '@' + fp + '/srcs.txt'], capture_output=True, text=True)
    bad = set()
    for m in re.finditer(r'^(\S+\.java):\d+: error.*(?:\n.*){0,4}', r.stderr, re.M):
        p = os.path.relpath(m.group(1))
        bad.add(p)
        if it == 1: first_err.setdefault(p, []).append(m.group(0))
    nonproj = sorted(b for b in bad if not b.startswith('src/main/java'))
    if nonproj:
        print(r.stderr[:6000]); sys.exit('errors in files that are not first-commit files (stubs/, R): ' + ', '.join(nonproj[:10]))
    if not bad: break
    excl |= bad
if show:
    print('\n'.join(first_err.get(show, ['(no errors in the first pass; it may fail only through files it uses)'])))
ex = sorted(x[len('src/main/java/'):] for x in excl)
ex = [e.replace('$$', '*') for e in ex]
print(len(files), 'first-commit java files;', len(ex), 'excluded;', len(files) - len(ex), 'compile')
if not dry:
    p = open('pom.xml').read()
    block = '                <!-- EXCLUDES BEGIN -->\n' + ''.join('                <exclude>%s</exclude>\n' % e for e in ex) + '                <!-- EXCLUDES END -->'
    p = re.sub(r'                <!-- EXCLUDES BEGIN -->.*?<!-- EXCLUDES END -->', lambda m: block, p, flags=re.S)
    open('pom.xml', 'w').write(p)
    print('pom.xml EXCLUDES block rewritten')
