package com.bin.fzh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.animation.Animation;

import com.common.android.resource.ResourceType;
import com.common.android.resource.TypedResourceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each kind that TypedResourceLoader names reaches its own getter; a bad id or no context gives null. */
@RunWith(RobolectricTestRunner.class)
public class TypedResourceLoaderTest {

    @Test
    public void loadsEachKindByItsGetter() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("福州话", TypedResourceLoader.loadResource(ResourceType.String, context, R.string.app_name));
        assertArrayEquals(new String[]{"简体", "繁体"},
                (String[]) TypedResourceLoader.loadResource(ResourceType.StringArray, context, R.array.list_simpleorno_list));
        assertEquals(context.getResources().getColor(R.color.index_orange),
                TypedResourceLoader.loadResource(ResourceType.Color, context, R.color.index_orange));
        assertEquals(context.getResources().getDimension(R.dimen.text_siez_16),
                TypedResourceLoader.loadResource(ResourceType.Dimension, context, R.dimen.text_siez_16));
        assertTrue(TypedResourceLoader.loadResource(ResourceType.Animation, context, R.anim.loading_animation) instanceof Animation);
        assertNull(TypedResourceLoader.loadResource(ResourceType.String, context, 0));
        assertNull(TypedResourceLoader.loadResource(ResourceType.String, null, R.string.app_name));
    }
}
