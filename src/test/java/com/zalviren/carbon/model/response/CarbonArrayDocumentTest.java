/*
 * Checks that JSON:API documents parsed by Moshi with jsonapi2's resource adapters turn into the
 * app's entity lists. Each test builds a Moshi whose ResourceAdapterFactory is given the resource
 * classes the document holds, reads a CarbonArrayDocument parameterized by the resource class,
 * converts it with the entity's fromJsonApi and checks the resulting fields. The attendee test
 * also wraps the converted list, with the document's meta and links, in a PaginationHolder, the
 * way a paged list is built.
 */
package com.zalviren.carbon.model.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.jsonapi.AccountJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.BadgeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.BannerJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import org.junit.Test;

import java.io.InputStream;
import java.util.List;

import moe.banana.jsonapi2.ResourceAdapterFactory;
import okio.Okio;

/**
 * A page of attendees read from a JSON:API document: users, their accounts and the badges come from
 * "included", the next-page link and total count from links and meta.
 */
public class CarbonArrayDocumentTest {

    @Test
    public void attendeePageResolvesIncludedRelations() throws Exception {
        // The attendee resource and the three types it relates to are all registered with the
        // factory, since the relations are read from the document's included section.
        Moshi moshi = new Moshi.Builder()
                .add(ResourceAdapterFactory.builder()
                        .add(AttendeeJsonApi.class, UserJsonApi.class, AccountJsonApi.class, BadgeJsonApi.class)
                        .build())
                .build();
        // Types.newParameterizedType hands Moshi the full generic type, so the adapter reads the
        // data array as AttendeeJsonApi resources.
        JsonAdapter<CarbonArrayDocument<AttendeeJsonApi>> adapter =
                moshi.adapter(Types.newParameterizedType(CarbonArrayDocument.class, AttendeeJsonApi.class));
        CarbonArrayDocument<AttendeeJsonApi> document;
        // The fixture comes from the test classpath; try-with-resources closes the stream once it
        // has been parsed.
        try (InputStream stream = getClass().getResourceAsStream("/jsonapi/attendee_page.json")) {
            document = adapter.fromJson(Okio.buffer(Okio.source(stream)));
        }

        // Conversion comes first: PaginationHolder only bundles the converted list with the
        // document's meta and links.
        List<Attendee> attendees = Attendee.fromJsonApi(document);
        PaginationHolder<List<Attendee>> page =
                new PaginationHolder<>(attendees, document.getMetaJsonApi(), document.getLinkJsonApi());

        assertEquals(2, page.getPaginatedData().size());
        Attendee first = page.getPaginatedData().get(0);
        // 101 and 7 are the attendee's resource id and component id as the fixture gives them,
        // read back as longs.
        assertEquals(101L, first.getId());
        assertEquals(7L, first.getComponentId());
        User mira = first.getUser();
        assertEquals("Mira", mira.getFirstName());
        assertEquals("Northwind", mira.getCompany());
        assertEquals("uid-11", mira.getUid());
        assertEquals(1, mira.getAccounts().size());
        assertEquals("mira@example.test", mira.getAccounts().get(0).getDetail());
        assertEquals(5, mira.getAccounts().get(0).getTypeId());
        // The first attendee has two badges, the first of them named Speaker.
        assertEquals(2, first.getBadges().size());
        assertEquals("Speaker", first.getBadges().get(0).getName());

        Attendee second = page.getPaginatedData().get(1);
        // The second attendee covers the flag fields: banned, a ghost user, a no-track badge, and
        // a user without accounts, which reads as an empty list.
        assertTrue(second.isBanned());
        assertTrue(second.getUser().isGhost());
        assertEquals(1, second.getBadges().size());
        assertTrue(second.getBadges().get(0).isNoTrack());
        assertTrue(second.getUser().getAccounts().isEmpty());

        // The next link and total count come from the document's links and meta, while the ret
        // code is read straight from the document.
        assertEquals("v4/events/3/attendees?page[offset]=2", page.getLinkJsonApi().getNext());
        assertEquals(Integer.valueOf(5), page.getMetaJsonApi().getPagination().getTotalCount());
        assertEquals("v4/attendees#index", document.getRetCode());
    }

    @Test
    public void bannerKeepsItsComponentAndLinkTarget() throws Exception {
        Moshi moshi = new Moshi.Builder()
                .add(ResourceAdapterFactory.builder().add(BannerJsonApi.class).build())
                .build();
        JsonAdapter<CarbonArrayDocument<BannerJsonApi>> adapter =
                moshi.adapter(Types.newParameterizedType(CarbonArrayDocument.class, BannerJsonApi.class));
        // An inline document with no included section: the banner's attributes alone must carry
        // its component and its link target.
        CarbonArrayDocument<BannerJsonApi> document = adapter.fromJson("{\"data\":[{\"type\":\"banner\",\"id\":\"9\","
                + "\"attributes\":{\"event_id\":1,\"component_id\":4,\"name\":\"Expo\",\"target_type\":\"item\",\"target_id\":12}}]}");

        // component_id 4, target_type item and target_id 12 come through as 4L, "item" and 12L.
        Banner banner = Banner.fromJsonApi(document).get(0);
        assertEquals(4L, banner.getComponentId());
        assertEquals("item", banner.getTargetType());
        assertEquals(12L, banner.getTargetId());
    }
}
