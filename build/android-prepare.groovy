// Runs at generate-sources (gmavenplus): puts each AAR's classes on the class path, lays out the
// sources to compile (src/main/java less the pom's exclude list, plus stubs/android) and makes R and
// the resources apk with Debian's aapt from src/main/res and the AARs' res.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.*

def base = project.basedir
def target = new File(project.build.directory)
def aars = new File(target, 'aars')
def jarHandler = new DefaultArtifactHandler('aar')
jarHandler.extension = 'jar'
jarHandler.addedToClasspath = true

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zf.getInputStream(e) }
        }
    }
}

// aapt 1 reads older resource syntax only: rewrite a copy of each AAR's res.
def fixRes = { File from, File to ->
    def macros = [:]
    from.eachDirMatch(~/values.*/) { d -> d.eachFileMatch(~/.*\.xml/) { f ->
        (f.getText('UTF-8') =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
    } }
    from.eachDir { dir ->
        def m = dir.name =~ /-v(\d+)$/
        if (m && (m[0][1] as int) > 29) return
        def outDir = new File(to, dir.name); outDir.mkdirs()
        dir.eachFile { f ->
            def out = new File(outDir, f.name)
            if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; return }
            def t = f.getText('UTF-8')
            if (t.contains('@macro/')) macros.each { k, v -> t = t.replace("@macro/$k\"", "$v\"").replace("@macro/$k<", "$v<") }
            if (dir.name.startsWith('values')) {
                t = t.replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, '')
                t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" format="fraction" type="dimen">$2</item>')
                t = t.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1').replaceAll(/<attr format="[^"]*" (name="android:)/, '<attr $1')
                t = t.replaceAll(/(?s)<declare-styleable name="[^"]+">.*?<\/declare-styleable>/) { String s ->
                    def seen = [] as Set
                    s.replaceAll(/(?s)\s*<attr name="([^"]+)"(\s*\/>|[^\/]*?>.*?<\/attr>)/) { all, name, rest ->
                        seen.add(name) ? all : ''
                    }
                }
            } else {
                t = t.replace('"@id/', '"@+id/')
            }
            out.setText(t, 'UTF-8')
        }
    }
}

def resDirs = []
def packages = [] as LinkedHashSet
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aars, "${a.groupId}-${a.artifactId}-${a.version}")
    def jar = new File(dir, 'classes-all.jar')
    if (!jar.exists()) {
        dir.deleteDir(); unzip(a.file, dir)
        def libs = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: []
        def seen = [] as Set
        new ZipOutputStream(new FileOutputStream(jar)).withCloseable { zos ->
            ([new File(dir, 'classes.jar')] + libs).findAll { it.exists() }.each { j ->
                new ZipFile(j).withCloseable { zf ->
                    zf.entries().findAll { !it.directory && seen.add(it.name) }.each { e ->
                        zos.putNextEntry(new ZipEntry(e.name)); zos << zf.getInputStream(e); zos.closeEntry()
                    }
                }
            }
        }
        def res = new File(dir, 'res')
        if (res.exists()) fixRes(res, new File(dir, 'res-aapt'))
    }
    a.file = jar
    a.artifactHandler = jarHandler
    def fixed = new File(dir, 'res-aapt')
    if (fixed.exists() && fixed.list().length > 0) resDirs << fixed
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (manifest.exists()) packages << (manifest.text =~ /package="([^"]+)"/)[0][1]
}

// Sources: symlinks to every file that is built, so that the Kotlin and Java compilers share one root.
def excludes = (session.userProperties.containsKey('app.excludes') ? session.userProperties.getProperty('app.excludes') : project.properties['app.excludes'] ?: '').split(/\s+/).findAll { it } as Set
def src = new File(target, 'app-src')
src.deleteDir()
def link = { File root ->
    if (!root.exists()) return
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = root.toPath().relativize(f.toPath()).toString()
        if (!(f.name.endsWith('.java') || f.name.endsWith('.kt')) || excludes.contains(rel)) return
        def out = new File(src, rel); out.parentFile.mkdirs()
        java.nio.file.Files.createSymbolicLink(out.toPath(), f.toPath())
    }
}
link(new File(base, 'src/main/java'))
link(new File(base, 'stubs/android'))
// The backend stand-in runs beside the app in the start runner and the tests.
project.addTestCompileSourceRoot(new File(base, 'stubs/backend').path)
// The Play services stand-in (Robolectric shadows) runs beside the app's served Play services classes.
project.addTestCompileSourceRoot(new File(base, 'stubs/playservices').path)

// Framework attributes newer than the API 29 framework-res.apk that aapt knows: a small include apk
// of package "android" declares them with their SDK 35 ids, read from android-all's android.R$attr.
def aapt = 'aapt'
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
def attrsApk = new File(target, 'android-attrs.apk')
if (!attrsApk.exists()) {
    def known = ([aapt, 'dump', 'resources', frameworkRes].execute().text =~ /android:attr\/(\w+):/).collect { it[1] } as Set
    def androidAll = project.artifacts.find { it.artifactId == 'android-all' }.file
    def loader = new URLClassLoader([androidAll.toURI().toURL()] as URL[], (ClassLoader) null)
    def fields = loader.loadClass('android.R$attr').fields.findAll { !known.contains(it.name) && ((it.getInt(null) >> 16) & 0xff) == 1 }
    def dir = new File(target, 'android-attrs'); dir.deleteDir(); new File(dir, 'res/values').mkdirs()
    new File(dir, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>'
    new File(dir, 'res/values/attrs.xml').text = '<resources>\n' +
        fields.collect { "<attr name=\"${it.name}\" format=\"reference|string|integer|boolean|color|float|dimension|fraction|enum|flags\"/>\n" +
            "<public type=\"attr\" name=\"${it.name}\" id=\"0x${Integer.toHexString(it.getInt(null))}\"/>" }.join('\n') + '\n</resources>\n'
    def p = [aapt, 'package', '-f', '-x', '-M', "$dir/AndroidManifest.xml", '-S', "$dir/res", '-F', attrsApk.path].execute()
    p.waitForProcessOutput(System.out, System.err)
    if (p.exitValue() != 0) throw new RuntimeException('aapt failed on the framework attributes')
}

def gen = new File(target, 'generated-sources/aapt'); gen.deleteDir(); gen.mkdirs()
project.addCompileSourceRoot(gen.path)
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', "$base/src/main/AndroidManifest.xml", '-I', frameworkRes, '-I', attrsApk.path,
           '-J', gen.path, '-F', "$target/resources.ap_", '-S', "$base/src/main/res"]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['--extra-packages', packages.join(':')]
def p = cmd.execute()
def out = new StringBuilder()
p.waitForProcessOutput(out, out)
out.eachLine { if (it.trim() && !it.startsWith('ResourceType W')) println it }
if (p.exitValue() != 0) throw new RuntimeException('aapt failed')

// Robolectric reads the resources apk and the manifest from here.
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_resource_apk=$target/resources.ap_\nandroid_merged_manifest=$base/src/main/AndroidManifest.xml\nandroid_custom_package=network.dropshop.pachistaka\n"
