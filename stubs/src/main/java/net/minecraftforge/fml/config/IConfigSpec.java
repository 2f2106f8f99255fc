// Stand-in for Forge 47's IConfigSpec.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    /** Reads the values from the file, or takes the defaults where it does not exist. */
    void load(Path file);
}
