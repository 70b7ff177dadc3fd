// gmavenplus, phase generate-sources (dependencies are resolved by then). 0) the compiled source tree: src/main/java and
// stubs/ copied to target/generated-sources/included, less the paths in build/excluded-sources.txt and the split pieces
// A.2 ... A.N of a class (never compiled on their own). 1) unpack each AAR to target/aar and swap the
// artifact's .aar file for classes.jar (+libs/*.jar), flagged addedToClasspath: javac/kotlinc/surefire then use it like
// any jar. 2) aapt over src/main/res + AAR res -> app R.java, R2.java, per-library R.java (own symbols from the AAR's
// R.txt, final ids from the app's R.txt), resources.ap_ (with src/main/assets). 3) com/android/tools/test_config.properties for Robolectric.
import java.util.zip.*
File base = project.basedir, target = new File(project.build.directory), aarRoot = new File(target, 'aar')
File genSrc = new File(target, 'generated-sources/aapt'), genTestRes = new File(target, 'generated-test-resources/aapt')
File aaptOut = new File(target, 'aapt'), manifest = new File(base, 'src/main/AndroidManifest.xml'), appRes = new File(base, 'src/main/res')
final String STAMP = 'sanitizer-3'      // bump when sanitize() changes: forces re-unpacking
@groovy.transform.Field final int MAX_API = 29                 // API level of Debian's framework-res.apk

void unzip(File zip, File dir) {
    new ZipFile(zip).withCloseable { z -> z.entries().each { e ->
        File f = new File(dir, e.name)
        if (!f.canonicalPath.startsWith(dir.canonicalPath)) throw new IllegalStateException("bad zip entry $e.name")
        if (e.directory) f.mkdirs() else { f.parentFile.mkdirs(); f.withOutputStream { it << z.getInputStream(e) } }
    } }
}
void mergeJars(List<File> jars, File out) {
    Set<String> seen = []
    new ZipOutputStream(new FileOutputStream(out)).withCloseable { zos -> jars.each { jar -> new ZipFile(jar).withCloseable { z ->
        z.entries().each { e ->
            if (e.directory || e.name.equalsIgnoreCase('META-INF/MANIFEST.MF') || !seen.add(e.name)) return
            zos.putNextEntry(new ZipEntry(e.name)); zos << z.getInputStream(e); zos.closeEntry()
        } } } }
}
// AAR resources target aapt2 and a recent android.jar; make them linkable by aapt v1 against API-29 framework-res:
// drop -vNN folders above MAX_API; <macro> -> inlined; <id name/> -> <item type="id"/>; <dimen>30%</dimen> -> fraction item;
// layouts' forward @id/ refs -> @+id/; framework attrs re-declared with format= in styleables -> format dropped;
// <attr name="android:lStar"/> (API 31, androidx.core >= 1.7) -> local attr android_lStar (same R.styleable field name).
void sanitize(File res) {
    res.eachDir { d -> def m = d.name =~ /-v(\d+)(-|$)/; if (m.find() && (m.group(1) as int) > MAX_API) d.deleteDir() }
    List<File> xmls = []; res.eachFileRecurse { if (it.file && it.name.endsWith('.xml')) xmls << it }
    Map<String, String> macros = [:]
    xmls.findAll { it.parentFile.name.startsWith('values') }.each { f ->
        (f.getText('UTF-8') =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { all, n, v -> macros[n] = v.trim() } }
    xmls.each { f ->
        String t = f.getText('UTF-8'), o = t
        if (f.parentFile.name.startsWith('values')) {
            t = t.replaceAll(/\s*<macro name="[^"]+">[^<]*<\/macro>/, '')
                 .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                 .replaceAll(/<dimen name="([^"]+)">\s*([0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
                 .replaceAll(/<attr\b[^>]*>/) { String tag -> tag.contains('name="android:') ? tag.replaceAll(/\s+format="[^"]*"/, '') : tag }
                 .replaceAll(/<attr name="android:lStar"\s*\/>/, '<attr name="android_lStar" format="float"/>')
        } else t = t.replace('"@id/', '"@+id/')
        for (int i = 0; i < 5 && macros && t.contains('@macro/'); i++)
            t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
        if (t != o) f.setText(t, 'UTF-8')
    }
}
String pkgOf(File manifestFile) { new groovy.xml.XmlSlurper().parse(manifestFile).@package.text() }

// 0) sources: one tracked list of paths (relative to src/main/java) that stay out of the build
File included = new File(target, 'generated-sources/included')
Set<String> excluded = new File(project.properties['excluded.sources']).readLines('UTF-8')*.trim()
        .findAll { it && !it.startsWith('#') } as Set
Set<String> wanted = []
[new File(base, 'src/main/java'), new File(base, 'stubs')].findAll { it.directory }.each { root ->
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        String rel = root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
        if (!(rel ==~ /.*\.(java|kt)/) || rel ==~ /.*\.\d+\.(java|kt)/ || (root.name == 'java' && rel in excluded)) return
        File out = new File(included, rel)
        if (!wanted.add(rel)) throw new IllegalStateException("$rel is both in src/main/java and stubs/")
        if (!out.exists() || out.length() != f.length() || out.text != f.text) { out.parentFile.mkdirs(); out.bytes = f.bytes }
    }
}
if (included.directory) included.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!(included.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char) in wanted)) f.delete()
}
project.compileSourceRoots.clear(); project.addCompileSourceRoot(included.path)
log.info("sources: ${wanted.size()} compiled, ${excluded.size()} listed out of the build")

List<File> libRes = []; Map<String, List<File>> libRTxt = [:]          // library package -> R.txt files
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.baseVersion}"), stamp = new File(dir, '.unpacked')
    if (a.file.name.endsWith('.aar')) {
        if (!stamp.exists() || stamp.text != "$a.file $STAMP") {
            dir.deleteDir(); dir.mkdirs(); unzip(a.file, dir)
            if (new File(dir, 'res').directory) sanitize(new File(dir, 'res'))
            List<File> jars = [new File(dir, 'classes.jar')].findAll { it.exists() } +
                    (new File(dir, 'libs').listFiles() ?: []).findAll { it.name.endsWith('.jar') }.sort()
            mergeJars(jars, new File(dir, 'classpath.jar'))
            stamp.text = "$a.file $STAMP"
        }
        a.file = new File(dir, 'classpath.jar'); a.artifactHandler.addedToClasspath = true
    }
    // Intercom's own screens need its excluded dependencies' resources; the app uses its client calls only
    if (a.scope in ['compile', 'runtime'] && a.artifactId != 'intercom-sdk-base') {  // test-scope AARs bring no app resources
        File res = new File(dir, 'res'), rtxt = new File(dir, 'R.txt')
        if (res.directory && res.list().length > 0) libRes << res
        if (rtxt.length() > 0) libRTxt.computeIfAbsent(pkgOf(new File(dir, 'AndroidManifest.xml'))) { [] } << rtxt
    }
}
String appPackage = pkgOf(manifest); libRTxt.remove(appPackage)
genSrc.deleteDir(); genSrc.mkdirs(); aaptOut.mkdirs()
File apk = new File(aaptOut, 'resources.ap_')
List<String> cmd = [project.properties['aapt.executable'], 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
                    '-M', manifest.path, '-I', project.properties['android.framework.res'], '-J', genSrc.path, '-F', apk.path,
                    '--output-text-symbols', aaptOut.path] + ([appRes] + libRes).collectMany { ['-S', it.path] } + // 1st -S wins
                    (new File(base, 'src/main/assets').directory ? ['-A', new File(base, 'src/main/assets').path] : [])  // the app's assets
Process p
try { p = new ProcessBuilder(cmd).redirectErrorStream(true).start() }
catch (IOException e) { throw new IllegalStateException("cannot run aapt: apt-get install aapt android-framework-res", e) }
String out = p.inputStream.text
if (p.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + out)
log.info("aapt: ${libRes.size()} library res dirs, ${libRTxt.size()} library R classes")

Map<String, List<String>> ids = [:]                              // "type name" -> [java type, final value]
new File(aaptOut, 'R.txt').eachLine { l -> def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/; if (m.matches()) ids["${m.group(2)} ${m.group(3)}"] = [m.group(1), m.group(4)] }
libRTxt.each { pkg, files ->
    Map<String, Set<String>> byType = new TreeMap<>()
    files.each { it.eachLine { l ->
        def m = l =~ /^int(?:\[\])? (\w+) (\w+) .*$/; def v = m.matches() ? ids["${m.group(1)} ${m.group(2)}"] : null
        if (v) byType.computeIfAbsent(m.group(1)) { new TreeSet<String>() } << "public static final ${v[0]} ${m.group(2)} = ${v[1]};".toString()
    } }
    File java = new File(genSrc, pkg.replace('.', '/') + '/R.java'); java.parentFile.mkdirs()
    java.text = "package ${pkg};\npublic final class R {\n" + byType.collect { type, fs ->
        "  public static final class ${type} {\n" + fs.collect { "    $it\n" }.join('') + "  }\n" }.join('') + "}\n"
}
File rJava = new File(genSrc, appPackage.replace('.', '/') + '/R.java')     // ButterKnife R2 = R (aapt's ids are final)
new File(rJava.parentFile, 'R2.java').text = rJava.text.replaceFirst(/public final class R \{/, 'public final class R2 {')
['com.drarerex.frame'].each { pkg ->                                  // own library packages: the app's R and R2, same ids
    File dir = new File(genSrc, pkg.replace('.', '/')); dir.mkdirs()
    ['R', 'R2'].each { n -> new File(dir, "${n}.java").text = new File(rJava.parentFile, "${n}.java").text
            .replaceFirst(/package ${java.util.regex.Pattern.quote(appPackage)};/, "package ${pkg};") }
}
project.addCompileSourceRoot(genSrc.path)

File cfg = new File(genTestRes, 'com/android/tools/test_config.properties'); cfg.parentFile.mkdirs()
Properties props = new Properties()
props.putAll([android_merged_manifest: manifest.absolutePath, android_resource_apk: apk.absolutePath, android_custom_package: appPackage])
if (new File(base, 'src/main/assets').directory) props['android_merged_assets'] = new File(base, 'src/main/assets').absolutePath
cfg.withWriter('UTF-8') { props.store(it, null) }
project.addTestResource(new org.apache.maven.model.Resource(directory: genTestRes.path))
