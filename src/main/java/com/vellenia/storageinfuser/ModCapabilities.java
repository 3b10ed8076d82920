/*
 * Holds the one capability handle that stack lookups compare against to find a StorageCapability.
 */
package com.vellenia.storageinfuser;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class ModCapabilities {
    public static final Capability<StorageCapability> STORAGE = CapabilityManager.get(new CapabilityToken<>() {});
}
