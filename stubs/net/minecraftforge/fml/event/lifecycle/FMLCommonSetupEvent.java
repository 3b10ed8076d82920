// Stand-in for Forge 47, not Forge: setup on both sides, after registries and configs.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
