// Mixin glue: applies the mod's mixin configs as Forge does, then starts the stand-in server.
package launch;

import java.io.InputStream;
import java.net.URL;
import java.util.jar.Manifest;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Launcher {

    /** args[0]: the @Mod class. Its classes and the stand-ins' pass through Mixin. */
    public static void main(String[] args) throws Exception {
        ClassLoader parent = Launcher.class.getClassLoader();
        String modClassFile = args[0].replace('.', '/') + ".class";
        String root = parent.getResource(modClassFile).toString().replace(modClassFile, "");

        MixinBootstrap.init();
        try (InputStream in = new URL(root + "META-INF/MANIFEST.MF").openStream()) {
            for (String config : new Manifest(in).getMainAttributes().getValue("MixinConfigs").split(",")) {
                Mixins.addConfiguration(config.trim());
            }
        }
        IMixinTransformer transformer = ((MixinService) org.spongepowered.asm.service.MixinService.getService()).startDefaultPhase();

        ClassLoader loader = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                URL url = parent.getResource(name.replace('.', '/') + ".class");
                if (url == null || !url.toString().startsWith(root) || name.startsWith("launch.")) return super.loadClass(name, resolve);
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) return loaded;
                    try (InputStream in = url.openStream()) {
                        byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                        return defineClass(name, bytes, 0, bytes.length);
                    } catch (java.io.IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        };
        loader.loadClass("net.minecraft.server.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
