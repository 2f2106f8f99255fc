// Stand-in for Forge 47's RegistryObject: empty until its DeferredRegister registers it.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * Equality is identity here; Forge's compares by name.
 */
public class RegistryObject<T> implements Supplier<T> {
    final ResourceLocation name;
    @Nullable T value;

    RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public T get() {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }
}
