// Stand-in for Forge 47's EnergyStorage: the mod overrides every method of IEnergyStorage, so none is kept here.
package net.minecraftforge.energy;

public abstract class EnergyStorage implements IEnergyStorage {
    public EnergyStorage(int capacity, int maxReceive, int maxExtract) {
    }
}
