package com.vellenia.storageinfuser;

import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Common config, kept in config/storageinfuser-common.toml: the tools that can be infused and
 * the items that storage refuses, both by registry id such as "minecraft:diamond_pickaxe".
 */
public class StorageInfuserConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Defaults to the swords, pickaxes, axes, shovels and hoes of every vanilla tier.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ALLOWED_TOOLS = BUILDER.defineList("allowedTools",
            Stream.of("wooden", "stone", "iron", "golden", "diamond", "netherite")
                    .flatMap(tier -> Stream.of("sword", "pickaxe", "axe", "shovel", "hoe").map(tool -> "minecraft:" + tier + "_" + tool))
                    .toList(),
            id -> id instanceof String);

    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLISTED_ITEMS = BUILDER.defineList("blacklistedItems",
            List.of(), id -> id instanceof String);

    private static final ForgeConfigSpec SPEC = BUILDER.build();

    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }
}
