// Stand-in for Forge's RecipesUpdatedEvent: posted when the server sends its recipes.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RecipesUpdatedEvent extends Event {}
