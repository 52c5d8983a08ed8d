// Stand-in for Minecraft's net.minecraft.network.Connection (the stand-in has no real connection; it is only passed along).
package net.minecraft.network;

public class Connection {
}
