// Stand-in for Minecraft's net.minecraft.world.item.Items.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    // AIR: the item of an empty stack
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42000_ = register("torch", new Item(new Item.Properties()));
    public static final Item f_42053_ = register("soul_torch", new Item(new Item.Properties()));
    public static final Item f_42258_ = register("magma_block", new BlockItem(Blocks.f_50450_, new Item.Properties()));
    public static final Item f_42409_ = register("flint_and_steel", new Item(new Item.Properties().m_41503_(64)));
    public static final Item f_42448_ = register("lava_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item f_42613_ = register("fire_charge", new Item(new Item.Properties()));
    public static final Item f_42740_ = register("shield", new ShieldItem(new Item.Properties().m_41503_(336)));
    public static final Item f_42778_ = register("lantern", new BlockItem(Blocks.f_50681_, new Item.Properties()));
    public static final Item f_42781_ = register("campfire", new BlockItem(Blocks.f_50683_, new Item.Properties()));
    public static final Item f_42782_ = register("soul_campfire",
            new BlockItem(Blocks.f_50684_, new Item.Properties()));
    public static final Item f_42787_ = register("honey_bottle", new Item(new Item.Properties().m_41487_(16)));

    // Items the mod does not name: block items, tools, food and the items its tags list.
    static {
        for (String block : new String[] {"stone", "granite", "diorite", "andesite", "deepslate", "cobbled_deepslate",
                "tuff", "cobblestone", "obsidian", "furnace", "smoker", "blast_furnace", "ice", "snow_block",
                "packed_ice", "blue_ice", "brown_mushroom", "red_mushroom", "melon", "pumpkin", "chest", "bedrock",
                "grass_block", "dirt", "sand", "red_sand", "netherrack", "basalt", "blackstone", "soul_sand",
                "soul_soil", "oak_log", "birch_log", "oak_leaves", "birch_leaves", "oak_sapling", "dandelion", "poppy",
                "bee_nest", "beehive", "coal_ore", "iron_ore", "gold_ore", "diamond_ore", "deepslate_iron_ore"}) {
            Block b = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", block));
            register(block, new BlockItem(b, new Item.Properties()));
        }
        for (String plain : new String[] {"diamond", "emerald", "ghast_tear", "nautilus_shell", "echo_shard",
                "wither_skeleton_skull", "gravel", "stick", "netherite_ingot", "nether_star", "heart_of_the_sea",
                "iron_ingot", "gold_ingot", "lapis_lazuli", "quartz", "amethyst_shard", "blaze_rod", "kelp",
                "prismarine_shard", "ink_sac", "sculk", "feather", "phantom_membrane", "copper_ingot", "lightning_rod",
                "firework_rocket", "wheat", "raw_iron", "raw_copper", "raw_gold", "coal", "arrow", "blaze_powder",
                "magma_cream", "bone", "skeleton_skull", "zombie_head", "wheat_seeds", "honeycomb"}) {
            register(plain, new Item(new Item.Properties()));
        }
        register("ender_pearl", new Item(new Item.Properties().m_41487_(16)));
        register("totem_of_undying", new Item(new Item.Properties().m_41487_(1)));
        register("elytra", new Item(new Item.Properties().m_41503_(432)));
        register("apple", new Item(new Item.Properties().food(4, 0.3F, false)));
        register("golden_apple", new Item(new Item.Properties().food(4, 1.2F, true)));
        register("enchanted_golden_apple",
                new Item(new Item.Properties().food(4, 1.2F, true)));
        register("rotten_flesh", new Item(new Item.Properties().food(4, 0.1F, false)));
        register("cod", new Item(new Item.Properties().food(2, 0.1F, false)));
        register("salmon", new Item(new Item.Properties().food(2, 0.1F, false)));
        register("spider_eye", new Item(new Item.Properties().food(2, 0.8F, false)));
        register("sweet_berries", new Item(new Item.Properties().food(2, 0.1F, false)));
        register("carrot", new Item(new Item.Properties().food(3, 0.6F, false)));
        register("potato", new Item(new Item.Properties().food(1, 0.3F, false)));
        register("bread", new Item(new Item.Properties().food(5, 0.6F, false)));
        register("fishing_rod", new Item(new Item.Properties().m_41503_(64)));
        register("bow", new BowItem(new Item.Properties().m_41503_(384)));
        register("crossbow", new CrossbowItem(new Item.Properties().m_41503_(465)));
        for (ArmorItem.Type type : ArmorItem.Type.values()) {
            String piece = type.name().toLowerCase(java.util.Locale.ROOT);
            register("iron_" + piece, new ArmorItem(ArmorMaterials.IRON, type, new Item.Properties()));
        }
        register("diamond_chestplate",
                new ArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
        register("leather_chestplate",
                new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
        String[] tiers = {"wooden", "stone", "iron", "golden", "diamond", "netherite"};
        Tiers[] values = {Tiers.WOOD, Tiers.STONE, Tiers.IRON, Tiers.GOLD, Tiers.DIAMOND, Tiers.NETHERITE};
        // Only the damage varies by tier here, and every axe gets attack speed -3.0; the game
        // gives wooden and stone axes -3.2 and iron axes -3.1.
        float[] axeDamage = {6.0F, 7.0F, 6.0F, 6.0F, 5.0F, 5.0F};
        // The netherite sword, pickaxe and axe get plain properties here, whereas the game marks
        // netherite items fire resistant.
        for (int i = 0; i < tiers.length; i++) {
            register(tiers[i] + "_sword", new SwordItem(values[i], 3, -2.4F, new Item.Properties()));
            register(tiers[i] + "_pickaxe", new PickaxeItem(values[i], 1, -2.8F, new Item.Properties()));
            register(tiers[i] + "_axe", new AxeItem(values[i], axeDamage[i], -3.0F, new Item.Properties()));
        }
    }

    private static Item register(String path, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", path), item);
        return item;
    }
}
