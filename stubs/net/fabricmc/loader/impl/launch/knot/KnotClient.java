// Stand-in for Fabric's launcher: a class loader of its own that applies the accessor mixins.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.util.*;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;

public class KnotClient {
    public static void main(String[] args) throws Throwable {
        ClassLoader parent = KnotClient.class.getClassLoader();
        // Internal name of each target class -> the mixins applied to it.
        Map<String, List<ClassNode>> mixins = new HashMap<>();
        for (JsonObject mod : FabricLoader.readJson(parent, "fabric.mod.json")) {
            for (JsonElement configName : mod.getAsJsonArray("mixins")) {
                for (JsonObject config : FabricLoader.readJson(parent, configName.getAsString())) {
                    // Only the client list of each mixin config is read; Fabric also applies the
                    // config's mixins list on the client.
                    for (JsonElement name : config.getAsJsonArray("client")) {
                        ClassNode mixin = node(bytes(parent, config.get("package").getAsString() + "." + name.getAsString()));
                        for (Object target : (List<?>) value(mixin.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;")) {
                            mixins.computeIfAbsent(((Type) target).getInternalName(), k -> new ArrayList<>()).add(mixin);
                        }
                    }
                }
            }
        }
        ClassLoader knot = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) return loaded;
                if (name.matches("(java|javax|jdk|sun)\\..*") || name.startsWith(KnotClient.class.getPackageName() + ".")) {
                    return super.loadClass(name, resolve);
                }
                byte[] bytes = bytes(parent, name);
                List<ClassNode> applied = mixins.get(name.replace('.', '/'));
                if (applied != null) bytes = apply(node(bytes), applied);
                return defineClass(name, bytes, 0, bytes.length);
            }
        };
        try {
            knot.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Adds each mixin interface, and per accessor a getter or setter of its field in place of any same method. */
    private static byte[] apply(ClassNode target, List<ClassNode> mixins) {
        for (ClassNode mixin : mixins) {
            target.interfaces.add(mixin.name);
            for (MethodNode accessor : mixin.methods) {
                String fieldName = (String) value(accessor.visibleAnnotations, "Lorg/spongepowered/asm/mixin/gen/Accessor;");
                FieldNode field = target.fields.stream().filter(f -> f.name.equals(fieldName)).findFirst().orElseThrow(
                        () -> new IllegalStateException("Mixin " + mixin.name + ": " + target.name + " has no field " + fieldName));
                target.methods.removeIf(m -> m.name.equals(accessor.name) && m.desc.equals(accessor.desc));
                Type type = Type.getType(field.desc);
                boolean getter = Type.getArgumentTypes(accessor.desc).length == 0;
                MethodVisitor method = target.visitMethod(Opcodes.ACC_PUBLIC, accessor.name, accessor.desc, null, null);
                method.visitVarInsn(Opcodes.ALOAD, 0);
                if (!getter) method.visitVarInsn(type.getOpcode(Opcodes.ILOAD), 1);
                method.visitFieldInsn(getter ? Opcodes.GETFIELD : Opcodes.PUTFIELD, target.name, field.name, field.desc);
                method.visitInsn(getter ? type.getOpcode(Opcodes.IRETURN) : Opcodes.RETURN);
                method.visitMaxs(0, 0);
            }
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        target.accept(writer);
        return writer.toByteArray();
    }

    private static Object value(List<AnnotationNode> annotations, String desc) {
        AnnotationNode annotation = annotations.stream().filter(a -> a.desc.equals(desc)).findFirst().orElseThrow();
        return annotation.values.get(annotation.values.indexOf("value") + 1);
    }

    private static ClassNode node(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        return node;
    }

    private static byte[] bytes(ClassLoader loader, String name) throws ClassNotFoundException {
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
