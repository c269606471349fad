/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Reads an orthogonal map with CSV tile layers and object groups. */
public class TMXLoader {
	private final AssetManager mAssetManager;

	/**
	 * The texture and buffer managers are dropped and tilesets are never read in this stub, unlike
	 * AndEngine, whose loader reads each tileset and loads its image through the texture manager.
	 */
	public TMXLoader(AssetManager pAssetManager, TextureManager pTextureManager, VertexBufferObjectManager pVertexBufferObjectManager) {
		mAssetManager = pAssetManager;
	}

	public TMXTiledMap loadFromAsset(String pAssetPath) throws TMXLoadException {
		try (InputStream in = mAssetManager.open(pAssetPath)) {
			final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			final TMXTiledMap tiledMap = new TMXTiledMap();
			final NodeList layers = map.getElementsByTagName("layer");
			for (int i = 0; i < layers.getLength(); i++) {
				final Element layer = (Element) layers.item(i);
				final String[] ids = layer.getElementsByTagName("data").item(0).getTextContent().trim().split("\\s*,\\s*");
				final int[] tileGlobalIds = new int[ids.length];
				for (int j = 0; j < ids.length; j++) {
					tileGlobalIds[j] = Integer.parseInt(ids[j]);
				}
				tiledMap.getTMXLayers().add(new TMXLayer(number(layer, "width") * number(map, "tilewidth"),
						number(layer, "height") * number(map, "tileheight"), tileGlobalIds));
			}
			final NodeList groups = map.getElementsByTagName("objectgroup");
			for (int i = 0; i < groups.getLength(); i++) {
				final Element group = (Element) groups.item(i);
				final TMXObjectGroup objectGroup = new TMXObjectGroup(properties(group));
				final NodeList objects = group.getElementsByTagName("object");
				for (int j = 0; j < objects.getLength(); j++) {
					final Element object = (Element) objects.item(j);
					objectGroup.getTMXObjects().add(new TMXObject(number(object, "x"), number(object, "y"),
							number(object, "width"), number(object, "height"), properties(object)));
				}
				tiledMap.getTMXObjectGroups().add(objectGroup);
			}
			return tiledMap;
		} catch (Exception e) {
			throw new TMXLoadException(e);
		}
	}

	private static int number(Element pElement, String pAttribute) {
		final String value = pElement.getAttribute(pAttribute);
		return value.isEmpty() ? 0 : Math.round(Float.parseFloat(value));
	}

	/** The element's own properties, not those of the elements inside it. */
	private static ArrayList<TMXProperty> properties(Element pElement) {
		final ArrayList<TMXProperty> properties = new ArrayList<TMXProperty>();
		for (org.w3c.dom.Node node = pElement.getFirstChild(); node != null; node = node.getNextSibling()) {
			if ("properties".equals(node.getNodeName())) {
				final NodeList list = ((Element) node).getElementsByTagName("property");
				for (int i = 0; i < list.getLength(); i++) {
					final Element property = (Element) list.item(i);
					properties.add(new TMXProperty(property.getAttribute("name"), property.getAttribute("value")));
				}
			}
		}
		return properties;
	}
}
