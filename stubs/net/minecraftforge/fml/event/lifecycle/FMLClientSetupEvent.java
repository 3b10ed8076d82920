// Stand-in for Forge 47, not Forge: setup on the client, where screens are bound.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
