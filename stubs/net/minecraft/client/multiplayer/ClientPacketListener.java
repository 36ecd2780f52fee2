// Stand-in for Minecraft's server connection: prints each packet sent.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    public void send(Object packet) {
        System.out.println("send " + packet);
    }
}
