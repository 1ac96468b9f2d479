// Replacement for the read-only wallet data API (https://wallet-api.example): CHK oracle prices, the directory entry
// of a wallet, sudos and their CHK ledgers, corporations by controller, merchant stores of a signed-in session,
// plans, product subscriptions and the Maate tier, all from the servers' shared state (seed.json and what the other
// replacements change). The sudo contact list is served by contacts.js (same path).
const express = require('express');
const db = require('./db');

const router = express.Router();
const strip = ({ wallet, ...rest }) => rest;

router.get('/api/chk-oracle/price/CHK/:cur', (req, res) => {
  const priceCents = db.seed.priceCents[req.params.cur.toLowerCase()];
  if (!priceCents) return db.fail(res, 404, 'no price for this currency');
  res.json({ ok: true, priceCents, isStale: false });
});

router.get('/api/aoid/directory/me', (req, res) => {
  const a = db.accounts.get(String(req.query.wallet || '').toLowerCase());
  if (!a) return db.fail(res, 404, 'not in the directory');
  res.json({ ok: true, entry: { handle: a.handle, displayName: a.displayName } });
});

router.get('/api/companies/my-sudos/:owner', (req, res) => res.json({ ok: true,
  sudos: db.sudos.filter((s) => s.owner === req.params.owner.toLowerCase()).map(({ owner, chk, ...s }) => s) }));

router.get('/api/aoid/sudo-nibiru/:sudoId/balance', (req, res) => {
  const s = db.sudos.find((x) => x.sudoId === req.params.sudoId);
  if (!s) return db.fail(res, 404, 'unknown sudo');
  res.json({ ok: true, balance: s.chk, balanceFormatted: `${Number(s.chk).toFixed(2)} CHK` });
});

router.get('/api/aoid/corporate-roots', (req, res) => res.json({ ok: true,
  roots: db.corporations.filter((c) => c.controller === String(req.query.controller || '').toLowerCase()).map(({ controller, ...c }) => c) }));

router.post('/api/aoid/my-stores', (req, res) => {
  const wallet = db.sessionWallet(req.body.sessionToken);
  if (!wallet) return db.fail(res, 401, 'session expired: sign in again');
  res.json({ ok: true, stores: db.storesOf(wallet).map(strip) });
});

router.get('/api/subscriptions/user/:w', (req, res) => res.json({ ok: true, subscriptions: db.plansOf(req.params.w.toLowerCase()).map(strip) }));
router.get('/api/aoid/mps/subscriptions/by-user/:w', (req, res) => res.json({ ok: true, subscriptions: db.productsOf(req.params.w.toLowerCase()).map(strip) }));
router.get('/api/aoid/maate-status/:w', (req, res) => {
  const [m] = db.maateOf(req.params.w.toLowerCase());
  res.json({ ok: true, tier: m ? m.tier : 0, active: !!(m && m.active) });
});

module.exports = router;
