// A small stand-in for the shop's server (the one the app reaches through YunShopWebService), for
// running and testing the app here. This class holds its data, loaded from /seed.json, and does
// the work of each endpoint; YunShopServer puts it on HTTP.
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

final class Shop {

    /** A refused request: the reply is status 500 with this message. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** Reads seed.json and request bodies (snake_case keys onto these classes' camelCase fields). */
    static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    // ---- the data, in the shape of seed.json ----

    static class Data {
        Named shop;
        List<User> users;
        List<Category> productCategories;
        List<Product> products;
        List<Category> serviceCategories;
        List<Service> services;
        List<Card> cards;
        List<Coupon> coupons;
        List<Named> mechanics;
        List<OtherAccount> otherAccounts;
        List<Customer> customers;
        List<Order> orders;
    }

    static class Named {
        long id;
        String name;
    }

    static class User {
        String phone, password, name, role;
        boolean isProductStorage, isPaymentAbility;
    }

    static class Category extends Named {
        List<Category> sub = new ArrayList<>();
    }

    static class Product extends Named {
        long categoryId, subCategoryId;
        String brand, code, unit;
        BigDecimal price;
        int storageNumber;
        boolean isCommon;
    }

    static class Service extends Named {
        long categoryId;
        String code;
        BigDecimal price;
        boolean isCommon;
    }

    /** A member card on sale: 1 bundle card (counted uses), 2 prepaid card (balance). */
    static class Card extends Named {
        int cardType;
        BigDecimal price, bonus;
        String scope, distributeScope, validPeriod;
        List<Named> discount = new ArrayList<>();
        List<Use> freeService = new ArrayList<>(), freeProduct = new ArrayList<>(), benefit = new ArrayList<>();
    }

    static class Use extends Named {
        int number;
    }

    static class Coupon extends Named {
        BigDecimal amount;
        String scope, validPeriod;
    }

    static class OtherAccount extends Named {
        String account;
        int status, type;
    }

    static class Customer extends Named {
        String phone;
        int sex = 1, type = 1;
        List<Car> cars = new ArrayList<>();
        List<CustomerCard> cards = new ArrayList<>();
        List<CustomerCoupon> coupons = new ArrayList<>();
    }

    static class Car {
        String carNumber, carModel, frameNumber, insuranceOut;
        Integer mileage;
    }

    /** A card a customer holds: a prepaid card's balance or a bundle card's remaining uses. */
    static class CustomerCard {
        long id, cardId;
        BigDecimal amount;
        int fromDay, endDay;
        long validFrom, validEnd;
        List<CardItem> items = new ArrayList<>();
    }

    static class CardItem {
        String targetType;
        long targetId;
        int initialNumber, currentNumber;
    }

    static class CustomerCoupon {
        long id, couponId;
        int fromDay, endDay;
        long validFrom, validEnd;
        Long usedBy;
    }

    /** A work order; status 1 unpaid, 2 paid, 3 debt, 4 part debt, 5 refunded. */
    static class Order {
        long id;
        int day;
        String at;
        int status;
        String submitter, uuid, carNumber;
        long workTime, updatedAt;
        int totalNumber;
        BigDecimal totalAmount, executeAmount;
        Long customerId;
        List<Line> service = new ArrayList<>(), product = new ArrayList<>(), card = new ArrayList<>();
        List<Long> coupon = new ArrayList<>();
        Payment payment;
        Refund refund;
    }

    /** An order line; for a card line id is the customer's card and target_* the item used. */
    static class Line {
        long id;
        String targetType;
        long targetId;
        int quantity;
        BigDecimal executePrice, subTotal;
        List<Long> mechanical = new ArrayList<>();
    }

    static class Payment {
        BigDecimal cashAmount = BigDecimal.ZERO, cardAmount = BigDecimal.ZERO, debtAmount = BigDecimal.ZERO;
        Long cardId;
        String debtComment;
        List<AccountMoney> otherAccount = new ArrayList<>();
    }

    /** What a refunded order gave back. */
    static class Refund {
        BigDecimal cashAmount = BigDecimal.ZERO, cardAmount = BigDecimal.ZERO;
        Long cardId;
        boolean isReturnProduct, isStockIn;
        List<AccountMoney> otherAccount = new ArrayList<>();
    }

    static class AccountMoney {
        long id;
        BigDecimal money;
    }

    /** The body of POST worklist and PUT worklist/{id} (CreateWorkRequest, EditWorkRequest). */
    static class WorkRequest {
        long workTime;
        int totalNumber;
        BigDecimal totalAmount;
        String uuid;
        CustomerPart customer;
        List<Line> service, product, card;
        List<Long> coupon;
    }

    static class CustomerPart {
        Long id;
        String name, phone, modelName, carNumber, frameNumber, insuranceOut;
        Integer sex, mileage, type;
    }

    // ---- state ----

    private Data d;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    synchronized void reset() {
        d = load();
        sessions.clear();
        smsCodes.clear();
    }

    synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    private static Data load() {
        InputStream in = Shop.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path (it is in stubs/server)");
        }
        Data data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        long now = System.currentTimeMillis();
        for (Customer c : data.customers) {
            for (CustomerCard card : c.cards) {
                card.validFrom = day(card.fromDay);
                card.validEnd = day(card.endDay + 1) - 1;
            }
            for (CustomerCoupon coupon : c.coupons) {
                coupon.validFrom = day(coupon.fromDay);
                coupon.validEnd = day(coupon.endDay + 1) - 1;
            }
        }
        for (Order o : data.orders) {
            String[] hm = o.at.split(":");
            long start = day(o.day);
            o.workTime = start + (Long.parseLong(hm[0]) * 60 + Long.parseLong(hm[1])) * 60000;
            if (o.workTime > now) {
                // a time of day still to come today: the rest of the day shrunk into the second before now, in order
                o.workTime = now - (day(o.day + 1) - o.workTime) / 86400;
            }
            o.updatedAt = Math.min(o.workTime + 30 * 60000, now);
            if (o.executeAmount == null) {
                o.executeAmount = o.totalAmount;
            }
        }
        return data;
    }

    /** Midnight of today plus offset days. */
    private static long day(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTimeInMillis();
    }

    /** Runs a change; if it fails, the data goes back to what it was before. */
    private <T> T change(Supplier<T> op) {
        String before = GSON.toJson(d);
        try {
            return op.get();
        } catch (RuntimeException e) {
            d = GSON.fromJson(before, Data.class);
            throw e;
        }
    }

    // ---- account ----

    synchronized User user(String token) {
        String phone = token == null ? null : sessions.get(token);
        return phone == null ? null : find(d.users, u -> u.phone.equals(phone));
    }

    /** Checks phone and password and returns a new session token. */
    synchronized String login(String phone, String password) {
        if (isEmpty(phone) || isEmpty(password)) {
            throw new Fail("请输入手机号和密码");
        }
        User u = find(d.users, x -> x.phone.equals(phone));
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (!u.password.equals(password)) {
            throw new Fail("密码错误");
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, phone);
        return token;
    }

    synchronized void logout(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    synchronized Map<String, Object> account(User u) {
        return m("phone", u.phone, "role", u.role, "shop_name", d.shop.name, "name", u.name,
                "is_product_storage", u.isProductStorage, "is_payment_ability", u.isPaymentAbility);
    }

    synchronized Map<String, Object> smsCode(String phone) {
        if (isEmpty(phone)) {
            throw new Fail("请输入手机号");
        }
        if (find(d.users, u -> u.phone.equals(phone)) == null) {
            throw new Fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[YunShopServer] 短信验证码 " + phone + ": " + code + " (no SMS is sent)");
        return m();
    }

    synchronized void changePassword(String phone, String code, String password, String confirmation) {
        User u = isEmpty(phone) ? null : find(d.users, x -> x.phone.equals(phone));
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (isEmpty(code) || !code.equals(smsCodes.get(phone))) {
            throw new Fail("验证码错误");
        }
        if (isEmpty(password)) {
            throw new Fail("请输入新密码");
        }
        if (!password.equals(confirmation)) {
            throw new Fail("两次输入的密码不一致");
        }
        u.password = password;
        smsCodes.remove(phone);
    }

    // ---- products, services, cards ----

    synchronized Map<String, Object> products(Long categoryId, Long subCategoryId, String keyword, int page, int perpage) {
        List<Product> found = d.products.stream()
                .filter(p -> categoryId == null || categoryId == 0 || p.categoryId == categoryId)
                .filter(p -> subCategoryId == null || subCategoryId == 0 || p.subCategoryId == subCategoryId)
                .filter(p -> isEmpty(keyword) || contains(p.name, keyword) || contains(p.brand, keyword) || contains(p.code, keyword))
                .collect(Collectors.toList());
        return m("current", page, "total", pages(found.size(), perpage),
                "product", pageOf(found, page, perpage).stream().map(this::productJson).collect(Collectors.toList()));
    }

    private Map<String, Object> productJson(Product p) {
        return m("id", p.id, "storage_number", p.storageNumber, "unit", p.unit, "price", money(p.price),
                "name", p.name, "brand", p.brand, "code", p.code, "is_common", p.isCommon);
    }

    synchronized List<Object> productCategories() {
        List<Object> out = new ArrayList<>();
        for (Category c : d.productCategories) {
            List<Object> sub = new ArrayList<>();
            // id 0 stands for the whole parent category
            sub.add(m("category_id", 0L, "category_name", "全部"));
            for (Category s : c.sub) {
                sub.add(m("category_id", s.id, "category_name", s.name));
            }
            out.add(m("category_id", c.id, "category_name", c.name, "sub_category", sub));
        }
        return out;
    }

    synchronized List<Object> services(String keyword) {
        List<Object> out = new ArrayList<>();
        for (Category c : d.serviceCategories) {
            List<Object> items = d.services.stream()
                    .filter(s -> s.categoryId == c.id)
                    .filter(s -> isEmpty(keyword) || contains(s.name, keyword) || contains(s.code, keyword))
                    .map(s -> m("id", s.id, "price", money(s.price), "name", s.name, "code", s.code, "is_common", s.isCommon))
                    .collect(Collectors.toList());
            if (isEmpty(keyword) || !items.isEmpty()) {
                out.add(m("category_id", c.id, "category_name", c.name, "service", items));
            }
        }
        return out;
    }

    synchronized List<Object> commonItems() {
        List<Object> out = new ArrayList<>();
        for (Product p : d.products) {
            if (p.isCommon) {
                out.add(m("type", "product", "storage_number", p.storageNumber, "unit", p.unit, "price", money(p.price),
                        "name", p.name, "brand", p.brand, "code", p.code, "id", p.id));
            }
        }
        for (Service s : d.services) {
            if (s.isCommon) {
                out.add(m("type", "service", "price", money(s.price), "name", s.name, "code", s.code, "id", s.id));
            }
        }
        return out;
    }

    synchronized void setCommon(String type, long id, boolean on) {
        if ("product".equals(type)) {
            Product p = find(d.products, x -> x.id == id);
            if (p == null) {
                throw new Fail("产品不存在");
            }
            p.isCommon = on;
        } else if ("service".equals(type)) {
            Service s = find(d.services, x -> x.id == id);
            if (s == null) {
                throw new Fail("服务不存在");
            }
            s.isCommon = on;
        } else {
            throw new Fail("未知的类型：" + type);
        }
    }

    synchronized Map<String, Object> cardsAndCoupons() {
        List<Object> cards = d.cards.stream().map(c -> m("id", c.id, "name", c.name, "price", money(c.price),
                "scope", c.scope, "distribute_scope", c.distributeScope, "valid_period", c.validPeriod,
                "card_type", c.cardType, "card_type_display", cardTypeName(c.cardType))).collect(Collectors.toList());
        List<Object> coupons = d.coupons.stream().map(c -> m("id", c.id, "name", c.name, "scope", c.scope,
                "valid_period", c.validPeriod)).collect(Collectors.toList());
        return m("card", m("number", cards.size(), "item", cards), "coupon", m("number", coupons.size(), "item", coupons));
    }

    synchronized Map<String, Object> cardDetail(long id) {
        Card c = find(d.cards, x -> x.id == id);
        if (c == null) {
            throw new Fail("会员卡不存在");
        }
        Map<String, Object> card = m("price", money(c.price), "scope", c.scope, "distribute_scope", c.distributeScope,
                "valid_period", c.validPeriod, "card_type", c.cardType, "card_type_display", cardTypeName(c.cardType),
                "name", c.name, "id", c.id, "bonus", money(c.bonus));
        Map<String, Object> detail = m(
                "discount", c.discount.stream().map(x -> m("name", x.name, "id", x.id)).collect(Collectors.toList()),
                "free_service", c.freeService.stream().map(x -> m("name", itemName(c, "service", x.id), "number", x.number, "id", x.id)).collect(Collectors.toList()),
                "free_product", c.freeProduct.stream().map(x -> m("name", itemName(c, "product", x.id), "number", x.number, "id", x.id)).collect(Collectors.toList()),
                "benefit", c.benefit.stream().map(x -> m("name", x.name, "number", x.number, "id", x.id)).collect(Collectors.toList()));
        return m("card", card, "detail", detail);
    }

    /** A customer's bundle-card items with uses left and unused coupons, as CardResponse. */
    synchronized List<Object> usableCards(long customerId) {
        if (customerId == 0) {
            // an order without a customer yet: the picker still asks
            return new ArrayList<>();
        }
        Customer c = customer(customerId);
        long now = System.currentTimeMillis();
        List<Object> out = new ArrayList<>();
        for (CustomerCard cc : c.cards) {
            Card card = card(cc);
            for (CardItem item : cc.items) {
                if (item.currentNumber > 0 && cc.validEnd >= now) {
                    out.add(m("id", cc.id, "type", "会员卡", "name", itemName(card, item.targetType, item.targetId),
                            "card_type", String.valueOf(card.cardType), "card_type_display", cardTypeName(card.cardType),
                            "card_name", card.name, "card_detail_type", targetTypeName(item.targetType),
                            "target_type", item.targetType, "target_id", item.targetId,
                            "origin_price", money(itemPrice(item.targetType, item.targetId)), "execute_price", money(BigDecimal.ZERO),
                            "discount", "免费", "initial_number", item.initialNumber, "current_number", item.currentNumber,
                            "valid_from", cc.validFrom, "valid_end", cc.validEnd, "valid_end_display", date(cc.validEnd)));
                }
            }
        }
        for (CustomerCoupon cp : c.coupons) {
            if (cp.usedBy == null && cp.validEnd >= now) {
                Coupon coupon = coupon(cp);
                out.add(m("id", cp.id, "type", "优惠券", "name", coupon.name, "card_name", coupon.name,
                        "origin_price", money(coupon.amount), "execute_price", money(BigDecimal.ZERO),
                        "discount", "抵扣" + money(coupon.amount) + "元", "initial_number", 1, "current_number", 1,
                        "valid_from", cp.validFrom, "valid_end", cp.validEnd, "valid_end_display", date(cp.validEnd)));
            }
        }
        return out;
    }

    synchronized Map<String, Object> prepaidCards(long customerId) {
        Customer c = customer(customerId);
        List<Object> cards = c.cards.stream().filter(cc -> card(cc).cardType == 2)
                .map(cc -> m("id", cc.id, "amount", money(cc.amount), "name", card(cc).name)).collect(Collectors.toList());
        return m("card", cards);
    }

    synchronized List<Object> otherAccounts() {
        return d.otherAccounts.stream().map(a -> m("account", a.account, "id", a.id, "name", a.name,
                "status", a.status, "type", a.type)).collect(Collectors.toList());
    }

    synchronized Map<String, Object> mechanics() {
        return m("mechanic", d.mechanics.stream().map(x -> m("id", x.id, "name", x.name)).collect(Collectors.toList()));
    }

    // ---- customers ----

    synchronized Map<String, Object> customers(String keyword, String carNumber, int page, int perpage) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Customer c : d.customers) {
            Car car;
            if (!isEmpty(carNumber)) {
                car = find(c.cars, x -> carNumber.equalsIgnoreCase(x.carNumber));
                if (car == null) {
                    continue;
                }
            } else {
                car = isEmpty(keyword) ? null : find(c.cars, x -> contains(x.carNumber, keyword));
                if (!isEmpty(keyword) && car == null && !contains(c.name, keyword) && !contains(c.phone, keyword)) {
                    continue;
                }
                if (car == null && !c.cars.isEmpty()) {
                    car = c.cars.get(0);
                }
            }
            Car shown = car == null ? new Car() : car;
            rows.add(m("car_model", shown.carModel, "car_number", shown.carNumber, "frame_number", shown.frameNumber,
                    "id", c.id, "insurance_out", shown.insuranceOut, "is_vip", !c.cards.isEmpty(), "mileage", shown.mileage,
                    "name", c.name, "phone", c.phone, "sex", c.sex, "type", c.type));
        }
        return m("current", page, "total", pages(rows.size(), perpage), "data", pageOf(rows, page, perpage));
    }

    synchronized Map<String, Object> customerDetail(long id) {
        Customer c = customer(id);
        Map<String, Object> info = m("id", c.id, "name", c.name, "phone", c.phone, "is_vip", !c.cards.isEmpty(),
                "sex", c.sex, "type", c.type);
        List<Object> cars = c.cars.stream().map(x -> m("car_model", x.carModel, "car_number", x.carNumber,
                "frame_number", x.frameNumber, "insurance_out", x.insuranceOut,
                "mileage", x.mileage == null ? 0 : x.mileage)).collect(Collectors.toList());
        List<Object> cards = c.cards.stream().map(cc -> m("card_type", card(cc).cardType,
                "card_type_display", cardTypeName(card(cc).cardType), "card_name", card(cc).name,
                "valid_from", cc.validFrom, "valid_end", cc.validEnd, "valid_from_display", date(cc.validFrom),
                "valid_end_display", date(cc.validEnd), "amount", money(cc.amount))).collect(Collectors.toList());
        List<Object> coupons = c.coupons.stream().filter(cp -> cp.usedBy == null).map(cp -> m("name", coupon(cp).name,
                "valid_end", cp.validEnd, "valid_end_display", date(cp.validEnd))).collect(Collectors.toList());
        // consumption: the customer's orders that were settled or put on account
        List<Order> spent = d.orders.stream().filter(o -> Objects.equals(o.customerId, c.id) && o.status != 1)
                .collect(Collectors.toList());
        BigDecimal total = spent.stream().map(o -> o.executeAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
        long last = spent.stream().mapToLong(o -> o.workTime).max().orElse(0);
        Map<String, Object> history = m("last_time", last == 0 ? "暂无" : dateTime(last), "total_amount", money(total),
                "total_times", spent.size());
        return m("info", info, "car", cars, "card", cards, "coupon", coupons, "consumption_history", history);
    }

    // ---- work orders ----

    synchronized Map<String, Object> createWork(User user, WorkRequest r) {
        if (r == null) {
            throw new Fail("单据内容为空");
        }
        if (!isEmpty(r.uuid)) {
            Order same = find(d.orders, o -> r.uuid.equals(o.uuid));
            if (same != null) {
                // the same request sent again: the order it made already
                return m("id", same.id);
            }
        }
        return change(() -> {
            Order o = new Order();
            o.id = d.orders.stream().mapToLong(x -> x.id).max().orElse(0) + 1;
            o.status = 1;
            o.submitter = user.name;
            o.uuid = r.uuid;
            fill(o, r);
            d.orders.add(o);
            return m("id", o.id);
        });
    }

    synchronized Map<String, Object> editWork(long id, WorkRequest r) {
        if (r == null) {
            throw new Fail("单据内容为空");
        }
        Order o = order(id);
        if (o.status != 1) {
            throw new Fail("只能修改未结算的单据");
        }
        return change(() -> {
            Order current = order(id);
            release(current);
            fill(current, r);
            return m("id", current.id);
        });
    }

    /** Sets an order's customer, lines and totals from a request, taking stock, card uses and coupons. */
    private void fill(Order o, WorkRequest r) {
        Customer c = customerFrom(r.customer);
        o.customerId = c == null ? null : c.id;
        o.carNumber = r.customer == null || isEmpty(r.customer.carNumber) ? null : r.customer.carNumber;
        long now = System.currentTimeMillis();
        if (r.workTime > 0) {
            o.workTime = r.workTime;
        } else if (o.workTime == 0) {
            o.workTime = now;
        }
        o.updatedAt = now;
        o.service = new ArrayList<>();
        o.product = new ArrayList<>();
        o.card = new ArrayList<>();
        o.coupon = new ArrayList<>();
        for (Line l : nonNull(r.service)) {
            Service s = find(d.services, x -> x.id == l.id);
            if (s == null) {
                throw new Fail("服务不存在（编号" + l.id + "）");
            }
            o.service.add(line(l, s.price));
        }
        for (Line l : nonNull(r.product)) {
            Product p = find(d.products, x -> x.id == l.id);
            if (p == null) {
                throw new Fail("产品不存在（编号" + l.id + "）");
            }
            o.product.add(line(l, p.price));
            p.storageNumber -= l.quantity;
        }
        for (Line l : nonNull(r.card)) {
            CustomerCard cc = c == null ? null : find(c.cards, x -> x.id == l.id);
            if (cc == null) {
                throw new Fail("该客户没有这张会员卡（编号" + l.id + "）");
            }
            CardItem item = find(cc.items, x -> x.targetType.equals(l.targetType) && x.targetId == l.targetId);
            if (item == null) {
                throw new Fail("会员卡“" + card(cc).name + "”不含此项目");
            }
            if (cc.validEnd < now) {
                throw new Fail("会员卡“" + card(cc).name + "”已过期");
            }
            Line added = line(l, BigDecimal.ZERO);
            if (item.currentNumber < added.quantity) {
                throw new Fail("会员卡“" + card(cc).name + "”的“" + itemName(card(cc), item.targetType, item.targetId) + "”剩余次数不足");
            }
            item.currentNumber -= added.quantity;
            o.card.add(added);
        }
        for (Long couponId : nonNull(r.coupon)) {
            CustomerCoupon cp = c == null || couponId == null ? null : find(c.coupons, x -> x.id == couponId);
            if (cp == null) {
                throw new Fail("该客户没有这张优惠券（编号" + couponId + "）");
            }
            if (cp.usedBy != null) {
                throw new Fail("优惠券“" + coupon(cp).name + "”已使用");
            }
            if (cp.validEnd < now) {
                throw new Fail("优惠券“" + coupon(cp).name + "”已过期");
            }
            cp.usedBy = o.id;
            o.coupon.add(cp.id);
        }
        if (o.service.isEmpty() && o.product.isEmpty() && o.card.isEmpty() && o.coupon.isEmpty()) {
            throw new Fail("请至少添加一个项目");
        }
        o.totalNumber = r.totalNumber;
        o.totalAmount = r.totalAmount != null ? r.totalAmount
                : sum(o.service).add(sum(o.product)).add(sum(o.card));
        o.executeAmount = o.totalAmount;
    }

    private Line line(Line l, BigDecimal price) {
        if (l.quantity <= 0) {
            throw new Fail("数量必须大于0");
        }
        for (Long m : nonNull(l.mechanical)) {
            if (m == null || find(d.mechanics, x -> x.id == m) == null) {
                throw new Fail("技师不存在（编号" + m + "）");
            }
        }
        Line out = new Line();
        out.id = l.id;
        out.targetType = l.targetType;
        out.targetId = l.targetId;
        out.quantity = l.quantity;
        out.executePrice = l.executePrice != null ? l.executePrice : price;
        out.subTotal = l.subTotal != null ? l.subTotal : out.executePrice.multiply(BigDecimal.valueOf(l.quantity));
        out.mechanical = new ArrayList<>(nonNull(l.mechanical));
        return out;
    }

    /** Gives back what an unpaid order took: stock, card uses, coupons. */
    private void release(Order o) {
        for (Line l : o.product) {
            Product p = find(d.products, x -> x.id == l.id);
            if (p != null) {
                p.storageNumber += l.quantity;
            }
        }
        Customer c = o.customerId == null ? null : find(d.customers, x -> x.id == o.customerId);
        if (c != null) {
            for (Line l : o.card) {
                CustomerCard cc = find(c.cards, x -> x.id == l.id);
                CardItem item = cc == null ? null : find(cc.items, x -> x.targetType.equals(l.targetType) && x.targetId == l.targetId);
                if (item != null) {
                    item.currentNumber += l.quantity;
                }
            }
            for (CustomerCoupon cp : c.coupons) {
                if (Objects.equals(cp.usedBy, o.id)) {
                    cp.usedBy = null;
                }
            }
        }
    }

    /** The order's customer: the one with the given id, else found by phone or car number, else a new one. */
    private Customer customerFrom(CustomerPart p) {
        if (p == null || (p.id == null && isEmpty(p.name) && isEmpty(p.phone) && isEmpty(p.carNumber))) {
            return null;
        }
        Customer c;
        if (p.id != null && p.id > 0) {
            c = customer(p.id);
        } else {
            c = isEmpty(p.phone) ? null : find(d.customers, x -> p.phone.equals(x.phone));
            if (c == null && !isEmpty(p.carNumber)) {
                c = find(d.customers, x -> find(x.cars, car -> p.carNumber.equalsIgnoreCase(car.carNumber)) != null);
            }
            if (c == null) {
                c = new Customer();
                c.id = d.customers.stream().mapToLong(x -> x.id).max().orElse(0) + 1;
                d.customers.add(c);
            }
        }
        if (!isEmpty(p.name)) c.name = p.name;
        if (!isEmpty(p.phone)) c.phone = p.phone;
        if (p.sex != null && (p.sex == 1 || p.sex == 2)) c.sex = p.sex;
        if (p.type != null && (p.type == 1 || p.type == 2)) c.type = p.type;
        if (!isEmpty(p.carNumber)) {
            Car car = find(c.cars, x -> p.carNumber.equalsIgnoreCase(x.carNumber));
            if (car == null) {
                car = new Car();
                car.carNumber = p.carNumber;
                c.cars.add(car);
            }
            if (!isEmpty(p.modelName)) car.carModel = p.modelName;
            if (!isEmpty(p.frameNumber)) car.frameNumber = p.frameNumber;
            if (!isEmpty(p.insuranceOut)) car.insuranceOut = p.insuranceOut;
            if (p.mileage != null) car.mileage = p.mileage;
        }
        return c;
    }

    synchronized Map<String, Object> works(String keyword, String type, int page, int perpage, Long from, Long to) {
        Predicate<Order> ofType;
        if (isEmpty(type) || "all".equals(type)) {
            ofType = o -> true;
        } else if ("unpayed".equals(type)) {
            ofType = o -> o.status == 1;
        } else if ("payed".equals(type)) {
            ofType = o -> o.status == 2;
        } else if ("debt".equals(type)) {
            ofType = o -> o.status == 3 || o.status == 4;
        } else {
            throw new Fail("未知的单据类型：" + type);
        }
        List<Order> inRange = d.orders.stream()
                .filter(o -> from == null || o.workTime >= from)
                .filter(o -> to == null || o.workTime <= to)
                .filter(o -> isEmpty(keyword) || matches(o, keyword))
                .sorted(Comparator.comparingLong((Order o) -> o.workTime).reversed())
                .collect(Collectors.toList());
        List<Order> shown = inRange.stream().filter(ofType).collect(Collectors.toList());
        List<Object> rows = new ArrayList<>();
        for (Order o : pageOf(shown, page, perpage)) {
            Customer c = customerOf(o);
            Car car = carOf(c, o);
            rows.add(m("id", o.id, "work_list_no", workNumber(o), "status", o.status, "car_number", o.carNumber,
                    "model_name", car == null ? null : car.carModel, "name", c == null ? null : c.name,
                    "phone", c == null ? null : c.phone, "total_amount", money(o.totalAmount),
                    "is_vip", c != null && !c.cards.isEmpty(), "execute_amount", money(o.executeAmount)));
        }
        return m("num_total", inRange.size(),
                "num_unpayed", inRange.stream().filter(o -> o.status == 1).count(),
                "num_payed", inRange.stream().filter(o -> o.status == 2).count(),
                "num_debt", inRange.stream().filter(o -> o.status == 3 || o.status == 4).count(),
                "total", pages(shown.size(), perpage), "current", page, "worklist", rows);
    }

    private boolean matches(Order o, String keyword) {
        Customer c = customerOf(o);
        return contains(workNumber(o), keyword) || contains(o.carNumber, keyword)
                || (c != null && (contains(c.name, keyword) || contains(c.phone, keyword)));
    }

    synchronized Map<String, Object> workDetail(long id) {
        Order o = order(id);
        Customer c = customerOf(o);
        Car car = carOf(c, o);
        Map<String, Object> customer = m("id", c == null ? null : c.id,
                "type", c == null ? "散客" : (c.type == 2 ? "单位" : "个人"), "name", c == null ? null : c.name,
                "sex", c == null ? null : c.sex, "phone", c == null ? null : c.phone, "car_number", o.carNumber,
                "car_model", car == null ? null : car.carModel, "mileage", car == null ? null : car.mileage,
                "frame_number", car == null ? null : car.frameNumber, "insurance_out", car == null ? null : car.insuranceOut,
                "customer_type", c == null ? 0 : c.type);
        List<Object> products = o.product.stream().map(l -> {
            Product p = find(d.products, x -> x.id == l.id);
            Map<String, Object> row = lineJson(l, p == null ? null : p.name, p == null ? null : p.price);
            row.put("storage_number", p == null ? 0 : p.storageNumber);
            return row;
        }).collect(Collectors.toList());
        List<Object> services = o.service.stream().map(l -> {
            Service s = find(d.services, x -> x.id == l.id);
            return lineJson(l, s == null ? null : s.name, s == null ? null : s.price);
        }).collect(Collectors.toList());
        List<Object> cardLines = o.card.stream().map(l -> {
            CustomerCard cc = c == null ? null : find(c.cards, x -> x.id == l.id);
            Card card = cc == null ? null : card(cc);
            CardItem item = cc == null ? null : find(cc.items, x -> x.targetType.equals(l.targetType) && x.targetId == l.targetId);
            Map<String, Object> row = lineJson(l, itemName(card, l.targetType, l.targetId), itemPrice(l.targetType, l.targetId));
            row.put("target_id", l.targetId);
            row.put("target_type", l.targetType);
            row.put("type", "会员卡");
            row.put("remain_quantity", item == null ? 0 : item.currentNumber);
            return row;
        }).collect(Collectors.toList());
        List<Object> coupons = new ArrayList<>();
        for (Long couponId : o.coupon) {
            CustomerCoupon cp = c == null ? null : find(c.coupons, x -> x.id == couponId);
            if (cp != null) {
                coupons.add(m("id", cp.id, "name", coupon(cp).name, "valid_end", cp.validEnd, "valid_end_display", date(cp.validEnd)));
            }
        }
        Map<String, Object> payment = null;
        if (o.payment != null) {
            Payment p = o.payment;
            CustomerCard paidWith = p.cardId == null ? null : customerCard(p.cardId);
            payment = m("cache_amount", money(p.cashAmount),
                    "other_account_id", p.otherAccount.isEmpty() ? null : p.otherAccount.get(0).id,
                    "card_amount", money(p.cardAmount), "card_id", p.cardId,
                    "card_name", paidWith == null ? null : card(paidWith).name,
                    "debt_amount", money(p.debtAmount), "debt_comment", p.debtComment,
                    "other_account", accountsJson(p.otherAccount));
        }
        Map<String, Object> refund = null;
        if (o.refund != null) {
            Refund r = o.refund;
            CustomerCard paidBack = r.cardId == null ? null : customerCard(r.cardId);
            refund = m("cash_amount", money(r.cashAmount),
                    "other_account_id", r.otherAccount.isEmpty() ? null : r.otherAccount.get(0).id,
                    "card_amount", money(r.cardAmount), "card_name", paidBack == null ? null : card(paidBack).name,
                    "is_return_product", r.isReturnProduct, "is_stock_in", r.isStockIn,
                    "other_account", accountsJson(r.otherAccount));
        }
        return m("id", o.id, "work_list_no", workNumber(o), "status", o.status, "submitter_name", o.submitter,
                "work_time", o.workTime, "updated_at", o.updatedAt, "total_amount", money(o.totalAmount),
                "execute_amount", money(o.executeAmount), "customer", customer, "product", products, "service", services,
                "card_detail", cardLines, "coupon", coupons, "payment", payment, "return", refund);
    }

    private List<Object> accountsJson(List<AccountMoney> accounts) {
        return accounts.stream().map(a -> {
            OtherAccount account = find(d.otherAccounts, x -> x.id == a.id);
            return m("receipt_account_name", account == null ? null : account.name, "account_money", money(a.money));
        }).collect(Collectors.toList());
    }

    private Map<String, Object> lineJson(Line l, String name, BigDecimal originPrice) {
        return m("id", l.id, "name", name, "origin_price", money(originPrice), "execute_price", money(l.executePrice),
                "quantity", l.quantity, "sub_total", money(l.subTotal),
                "mechanical", l.mechanical.stream().map(id -> {
                    Named w = find(d.mechanics, x -> x.id == id);
                    return m("id", id, "name", w == null ? null : w.name);
                }).collect(Collectors.toList()));
    }

    /**
     * Pays an unpaid order (card, other account and cash must add up to the amount charged, less
     * any debt), or pays off what an order in debt still owes.
     */
    synchronized void pay(User user, long id, BigDecimal executeAmount, Long cardId, BigDecimal cardAmount,
                          Long otherAccountId, BigDecimal otherAmount, BigDecimal cashAmount, BigDecimal debtAmount,
                          String debtComment) {
        if (!user.isPaymentAbility) {
            throw new Fail("当前账号没有收银权限");
        }
        BigDecimal card = orZero(cardAmount), other = orZero(otherAmount), cash = orZero(cashAmount), debt = orZero(debtAmount);
        if (card.signum() < 0 || other.signum() < 0 || cash.signum() < 0 || debt.signum() < 0
                || (executeAmount != null && executeAmount.signum() < 0)) {
            throw new Fail("金额不能为负数");
        }
        Order o = order(id);
        BigDecimal due;
        if (o.status == 1) {
            due = executeAmount != null ? executeAmount : o.totalAmount;
        } else if (o.status == 3 || o.status == 4) {
            due = o.payment.debtAmount;
        } else {
            throw new Fail("该单据已结算");
        }
        if (card.add(other).add(cash).add(debt).compareTo(due) != 0) {
            throw new Fail("收款金额合计（" + money(card.add(other).add(cash).add(debt)) + "）与应收金额（" + money(due) + "）不一致");
        }
        change(() -> {
            Order current = order(id);
            Payment p = current.payment != null ? current.payment : new Payment();
            if (card.signum() > 0) {
                CustomerCard cc = cardId == null || cardId <= 0 || current.customerId == null ? null
                        : find(customer(current.customerId).cards, x -> x.id == cardId && card(x).cardType == 2);
                if (cc == null) {
                    throw new Fail("该客户没有这张储值卡");
                }
                if (cc.amount.compareTo(card) < 0) {
                    throw new Fail("储值卡“" + card(cc).name + "”余额不足（余额" + money(cc.amount) + "元）");
                }
                cc.amount = cc.amount.subtract(card);
                p.cardAmount = p.cardAmount.add(card);
                p.cardId = cc.id;
            }
            if (other.signum() > 0) {
                OtherAccount account = otherAccountId == null ? null : find(d.otherAccounts, x -> x.id == otherAccountId);
                if (account == null) {
                    throw new Fail("收款账户不存在");
                }
                AccountMoney entry = find(p.otherAccount, x -> x.id == account.id);
                if (entry == null) {
                    entry = new AccountMoney();
                    entry.id = account.id;
                    entry.money = BigDecimal.ZERO;
                    p.otherAccount.add(entry);
                }
                entry.money = entry.money.add(other);
            }
            p.cashAmount = p.cashAmount.add(cash);
            p.debtAmount = debt;
            if (debt.signum() > 0 && !isEmpty(debtComment)) {
                p.debtComment = debtComment;
            }
            if (current.status == 1) {
                current.executeAmount = due;
            }
            boolean paidSome = p.cashAmount.add(p.cardAmount)
                    .add(p.otherAccount.stream().map(a -> a.money).reduce(BigDecimal.ZERO, BigDecimal::add)).signum() > 0;
            current.status = debt.signum() == 0 ? 2 : paidSome ? 4 : 3;
            current.payment = p;
            current.updatedAt = System.currentTimeMillis();
            return null;
        });
    }

    // ---- look-ups and helpers ----

    private Customer customer(long id) {
        Customer c = find(d.customers, x -> x.id == id);
        if (c == null) {
            throw new Fail("客户不存在（编号" + id + "）");
        }
        return c;
    }

    private Order order(long id) {
        Order o = find(d.orders, x -> x.id == id);
        if (o == null) {
            throw new Fail("单据不存在（编号" + id + "）");
        }
        return o;
    }

    private Customer customerOf(Order o) {
        return o.customerId == null ? null : find(d.customers, x -> x.id == o.customerId);
    }

    private Car carOf(Customer c, Order o) {
        return c == null || o.carNumber == null ? null : find(c.cars, x -> o.carNumber.equalsIgnoreCase(x.carNumber));
    }

    private Card card(CustomerCard cc) {
        return find(d.cards, x -> x.id == cc.cardId);
    }

    private Coupon coupon(CustomerCoupon cp) {
        return find(d.coupons, x -> x.id == cp.couponId);
    }

    private CustomerCard customerCard(long id) {
        for (Customer c : d.customers) {
            CustomerCard cc = find(c.cards, x -> x.id == id);
            if (cc != null) {
                return cc;
            }
        }
        return null;
    }

    private String itemName(Card card, String targetType, long targetId) {
        if ("service".equals(targetType)) {
            Service s = find(d.services, x -> x.id == targetId);
            return s == null ? null : s.name;
        } else if ("product".equals(targetType)) {
            Product p = find(d.products, x -> x.id == targetId);
            return p == null ? null : p.name;
        }
        Use benefit = card == null ? null : find(card.benefit, x -> x.id == targetId);
        return benefit == null ? null : benefit.name;
    }

    private BigDecimal itemPrice(String targetType, long targetId) {
        if ("service".equals(targetType)) {
            Service s = find(d.services, x -> x.id == targetId);
            return s == null ? BigDecimal.ZERO : s.price;
        } else if ("product".equals(targetType)) {
            Product p = find(d.products, x -> x.id == targetId);
            return p == null ? BigDecimal.ZERO : p.price;
        }
        return BigDecimal.ZERO;
    }

    private static String cardTypeName(int cardType) {
        return cardType == 1 ? "套餐卡" : "储值卡";
    }

    private static String targetTypeName(String targetType) {
        return "service".equals(targetType) ? "服务" : "product".equals(targetType) ? "产品" : "权益";
    }

    private static String workNumber(Order o) {
        return "GD" + new SimpleDateFormat("yyyyMMdd").format(new Date(o.workTime)) + String.format("%04d", o.id);
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private static String dateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    private static BigDecimal sum(List<Line> lines) {
        return lines.stream().map(l -> l.subTotal).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static BigDecimal money(BigDecimal v) {
        return v == null ? null : v.setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal orZero(BigDecimal v) {
        return v == null ? BigDecimal.ZERO : v;
    }

    private static int pages(int count, int perpage) {
        return (count + perpage - 1) / perpage;
    }

    private static <T> List<T> pageOf(List<T> all, int page, int perpage) {
        int from = (page - 1) * perpage;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + perpage));
    }

    private static <T> List<T> nonNull(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    private static <T> T find(List<T> list, Predicate<T> test) {
        for (T t : list) {
            if (test.test(t)) {
                return t;
            }
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.trim().toLowerCase());
    }

    /** A JSON object from key, value pairs; null values are left out when written. */
    static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
